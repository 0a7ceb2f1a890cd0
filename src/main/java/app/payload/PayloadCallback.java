/*
 * Delivers either a RequestException through onEvent or a typed result through onResult.
 */
package app.payload;

import com.galbevel.connect.core.internal.request.RequestException;

public interface PayloadCallback<T> {
    void onEvent(RequestException requestError);

    void onResult(T t);
}
