/*
 * Delivers a single changed contract to every non-null observer registered on the ConnectManager
 * singleton. It calls onItemChanged while holding the lock of the observers collection. The
 * contract is fixed when the notifier is built.
 */
package app.image;

import callbacks.ObserverListener;

/**
 * Broadcasts an item change to observers.
 *
 */
public final class ObserverNotifier implements Runnable {

    public Contract item;

    /**
     * Creates new instance.
     *
     * @param item  Changed item.
     */
    public ObserverNotifier(Contract item) {
        this.item = item;
    }

    @Override
    public final void run() {

        ConnectManager connectManager = ConnectManager.getInstance();

        Contract changed = item;

        // A listener that throws ends the loop, so the observers after it are not told about the
        // change.
        synchronized (connectManager.observers) {

            for (ObserverListener listener : connectManager.observers) {

                if (listener != null) {

                    listener.onItemChanged(changed);

                }
    
            }

        }

    }

}
