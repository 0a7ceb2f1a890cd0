/*
 * Runs ConnectManager initialization and then moves the listener work onto the main thread. There,
 * the listener is treated as a StartupCallback. Its options are applied to ConnectManager, the
 * manager singleton is obtained only when the callback's activate flag is set, and
 * Startup.complete is finally called with the callback's target.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import com.galbevel.connect.core.exception.ICException;

import callbacks.ConnectResult;
import options.ConnectOptions;
import startup.Startup;
import startup.StartupCallback;

/**
 * A runnable posting to a listener in main thread after initialization.
 *
 */
public final class CallbackPoster implements Runnable {

    public final ConnectResult listener;

    /**
     * Creates new instance.
     *
     */
    public CallbackPoster(ConnectResult listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {

        // Captures an initialization failure as an ICException so the exception does not escape
        // run.
        ICException error = null;

        try {

            ConnectManager.initialize();

        } catch (ICException e) {

            error = e;

        }

        // With a null listener, initialization still runs but nothing is posted to the main
        // thread.
        if (listener != null) {

            // Posting to a Handler bound to the main Looper runs the block on the main thread,
            // whichever thread executes run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public final void run() {

                    // This cast requires the listener to be a StartupCallback; any other
                    // ConnectResult fails here with a ClassCastException on the main thread.
                    StartupCallback callback = (StartupCallback) listener;
                    boolean activate = callback.activate;
                    ConnectOptions options = callback.options;
                    int x = Startup.counter + 107;
                    Startup.phase = x % 128;
                    if (x % 2 != 0) {
                        ConnectManager.applyOptions(options);
                        int y = 93 / 0;
                        if (!activate) {
                            Startup.complete(callback.target);
                            return;
                        }
                    } else {
                        ConnectManager.applyOptions(options);
                        // Without activation, the target is completed right after the options are
                        // applied, and getInstance is skipped.
                        if (!activate) {
                            Startup.complete(callback.target);
                            return;
                        }
                    }
                    // With activation, the singleton is obtained before the target is completed.
                    ConnectManager.getInstance();
                    int z = Startup.phase + 119;
                    Startup.counter = z % 128;
                    boolean even = z % 2 == 0;
                    Startup.complete(callback.target);

                }

            });

        }

    }
    
}
