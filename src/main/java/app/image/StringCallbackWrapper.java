/*
 * Forwards a string result to the next callback. On success with a store present, it first calls
 * hasContract on the store with that string. The result and error reach next unchanged.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import callbacks.StringResultCallback;

public final class StringCallbackWrapper implements StringResultCallback {
    public StringResultCallback next;

    public StringCallbackWrapper(StringResultCallback next) {
        this.next = next;
    }

    @Override
    public final void onResult(String result, ICException error) {

        // An error skips the store call, but the error is still forwarded to next.
        if (error == null) {
            if (ConnectManager.getStore() != null) {
                ConnectManager.getStore().hasContract(result);
            }
        }

        if (next != null) {
            next.onResult(result, error);
        }

    }

}
