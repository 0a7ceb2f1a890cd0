package app.payload;

import com.galbevel.connect.core.internal.network.request.RequestError;

public interface PayloadCallback<T> {
    void onEvent(RequestError requestError);

    void onResult(T t);
}
