// Stand-in for the engagement (IMIconnect) SDK's request-outcome callback, missing from the first
// commit. Only the members the SDK copy calls.
package app.callback;

import com.galbevel.connect.core.exception.ICException;

public interface RequestCallback {
    void onError(String joinData, ICException e);
}
