/*
 * Deletes one reminder row by id through the DAO's deletion adapter inside a transaction, and
 * returns the count of removed rows as an Integer.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.Reminder;

import java.util.concurrent.Callable;

public class ReminderDeleteCallable implements Callable {

    public final Reminder item;
    public final ReminderDaoImpl dao;

    public ReminderDeleteCallable(final ReminderDaoImpl dao, final Reminder item) {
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
            // The count is 0 when no row has the reminder's id. A missing row does not throw.
            resultCount = resultCount + this.dao.deletionAdapter.handle(this.item);
            // Reached only when handle returns normally. endTransaction() in finally still runs
            // when it throws.
            db.setTransactionSuccessful();
            return Integer.valueOf(resultCount);
        } finally {
            db.endTransaction();
        }
    }
}
