/*
 * Delivers one state change, with its optional error, to each observer registered on the
 * ConnectManager singleton. The state and error are fixed at construction, and run walks the
 * observer collection under its lock, skipping null entries.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import callbacks.ObserverListener;
import model.ChartState;

/**
 * Broadcasts a state change and error to observers.
 *
 */
public final class ErrorNotifier implements Runnable {

    public ChartState state;
    public ICException error;

    /**
     * Creates new error notifier.
     *
     * @param state     Connect state.
     * @param error     Error.
     */
    public ErrorNotifier(ChartState state, ICException error) {

        this.state = state;
        this.error = error;

    }

    @Override
    public final void run() {

        ConnectManager connectManager = ConnectManager.getInstance();

        ChartState currentState = state;
        ICException currentError = error;

        // The lock is held for the whole loop, so every listener is called while holding it, and
        // other code that synchronizes on this collection waits until all observers are notified.
        synchronized (connectManager.observers) {

            for (ObserverListener listener : connectManager.observers) {

                if (listener != null) {

                    listener.onStateChanged(currentState, currentError);

                }

            }

        }

    }

}
