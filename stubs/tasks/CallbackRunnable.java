// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// Runs one inbox sync against the stand-in inbox (app.image.MessageClient): every known thread is
// fetched, then the result is reported.
package tasks;

import com.galbevel.connect.core.exception.ICException;

import java.util.Date;

import app.image.MessageClient;

public final class CallbackRunnable implements Runnable {

    public interface ResultListener {
        void onResult(ICException exception);
    }

    private final ResultListener listener;

    public CallbackRunnable(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MessageClient.getInstance().fetchThreads(new Date(), 0, result -> listener.onResult(null));
    }
}
