/*
 * Inserts one reminder through the DAO's insertion adapter in a transaction, and returns the
 * resulting row id as a Long.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.Reminder;

import java.util.concurrent.Callable;

public class ReminderInsertCallable implements Callable {

    public final Reminder item;
    public final ReminderDaoImpl dao;

    public ReminderInsertCallable(final ReminderDaoImpl dao, final Reminder item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        long reminderId = 0L;
        RoomDatabase db = this.dao.database;
        // Room throws here when the call runs on the main thread, unless the database allows
        // main-thread queries.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // A row skipped by INSERT OR IGNORE gives -1 here rather than an exception, and the
            // transaction is still marked successful.
            reminderId = this.dao.insertionAdapter.insertAndReturnId(this.item);
            // Reached only when the insert returns normally. The finally block runs
            // endTransaction() on both paths.
            db.setTransactionSuccessful();
            return Long.valueOf(reminderId);
        } finally {
            db.endTransaction();
        }
    }
}
