/*
 * Rewrites one reminder row, matched by id, through the DAO's update adapter inside a transaction,
 * and returns the number of rows changed as an Integer.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.Reminder;

import java.util.concurrent.Callable;

public class ReminderUpdateCallable implements Callable {

    public final Reminder item;
    public final ReminderDaoImpl dao;

    public ReminderUpdateCallable(final ReminderDaoImpl dao, final Reminder item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        int resultCount = 0;
        RoomDatabase db = this.dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // An id with no row makes handle return 0 without throwing, and that 0 is what the
            // caller receives.
            resultCount = resultCount + this.dao.updateAdapter.handle(this.item);
            // A constraint conflict under OR ABORT throws out of handle, so this is skipped while
            // endTransaction() still runs.
            db.setTransactionSuccessful();
            return Integer.valueOf(resultCount);
        } finally {
            db.endTransaction();
        }
    }
}
