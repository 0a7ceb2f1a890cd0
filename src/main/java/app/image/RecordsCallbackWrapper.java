/*
 * Stores a page of event records when a store exists and the page has at least one entry. It then
 * forwards the records, hasNext and the error unchanged to the next listener, if there is one.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import callbacks.RecordsListener;

public final class RecordsCallbackWrapper implements RecordsListener {
    public RecordsListener next;

    public RecordsCallbackWrapper(RecordsListener next) {
        this.next = next;
    }

    @Override
    public final void onRecords(EventRecord[] records, boolean hasNext, ICException error) {

        // Records are stored even when error is non-null, provided the array is non-empty.
        if (ConnectManager.getStore() != null && records != null && records.length > 0) {
            ConnectManager.getStore().storeRecords(records);
        }

        if (next != null) {
            next.onRecords(records, hasNext, error);
        }

    }

}
