/*
 * Stores a record result and then passes it on. When a store exists and a record arrived, the
 * record's priority is set to NORMAL before it is stored. The same record and error then go to the
 * next callback, if there is one.
 */
package app.image;

import com.galbevel.connect.core.exception.ICException;

import callbacks.ResultCallback2;
import app.chart.Priority;

public final class ForwardCallback implements ResultCallback2 {

    public ResultCallback2 next;

    public ForwardCallback(ResultCallback2 next) {
        this.next = next;
    }

    @Override
    public final void onRecord(EventRecord record, ICException error) {
        // The record is stored even when error is non-null, as long as the record itself is
        // present.
        if (ConnectManager.getStore() != null && record != null) {
            Priority priority = Priority.NORMAL;
            int x = EventRecord.counter + 123;
            int y = x % 128;
            EventRecord.phase = y;
            boolean odd = x % 2 != 0;
            record.priority = priority;
            if (odd) {
                int z = 25 / 0;
            }
            y += 85;
            EventRecord.counter = y % 128;
            boolean odd2 = y % 2 != 0;
            ConnectManager.getStore().storeRecord(record);
        }

        if (next != null) {
            next.onRecord(record, error);
        }

    }

}
