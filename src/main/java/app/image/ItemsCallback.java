/*
 * Caches a page of contracts in the store when a store exists and the page is non-empty, then
 * forwards the items, hasNext and the error unchanged to the next listener.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import callbacks.ItemsListener;

public final class ItemsCallback implements ItemsListener {
    public ItemsListener next;

    public ItemsCallback(ItemsListener next) {
        this.next = next;
    }

    @Override
    public final void onItems(Contract[] items, boolean hasNext, ICException error) {
        // A null or empty array skips storing but is still forwarded.
        if (ConnectManager.getStore() != null && items != null && items.length > 0) {
            ConnectManager.getStore().storeContracts(items);
        }

        if (next != null) {
            next.onItems(items, hasNext, error);
        }
    }
}
