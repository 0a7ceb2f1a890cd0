package app.push2;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Base of the SDK's system-change receivers (time zone, …): each reports its {@link Event} to the
 * {@link Callback} it was created with, until {@link #stop()} unregisters it.
 */
public abstract class TokenReceiverBase extends BroadcastReceiver {

    public enum Event {
        TIME_ZONE
    }

    /** Receives the changes a receiver reports. */
    public interface Callback {
    }

    public final Context context;
    public final Callback callback;

    public TokenReceiverBase(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void stop() {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException notRegistered) {
            // Never registered or already stopped.
        }
    }
}
