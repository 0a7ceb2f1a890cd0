/*
 * Fans a string update out to every non-null listener in ConnectManager.listeners, passing the
 * same string to each in iteration order.
 */
package app.image;

import callbacks.StringListener;

/**
 * Forwards a value to all registered string listeners.
 *
 */
public final class ListenerDispatcher implements StringListener {

    @Override
    public final void onUpdate(String string) {
        int phase = ConnectManager.phase;
        int x = phase + 91;
        ConnectManager.counter = x % 128;
        boolean odd = x % 2 != 0;
        int y = phase + 115;
        ConnectManager.counter = y % 128;
        boolean odd2 = y % 2 != 0;
        // Null entries are skipped, and a listener that throws stops delivery to the listeners
        // after it.
        for (StringListener listener : ConnectManager.listeners) {
            if (listener != null) {
                listener.onUpdate(string);
            }
        }
    }

}
