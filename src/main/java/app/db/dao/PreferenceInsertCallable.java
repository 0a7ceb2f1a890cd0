/*
 * Inserts one preference row through the DAO's insertion adapter inside a transaction, and returns
 * the new row id as a Long.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.UserPreferenceEntity;

import java.util.concurrent.Callable;

public class PreferenceInsertCallable implements Callable {

    public final UserPreferenceEntity item;
    public final PreferenceDaoImpl dao;

    public PreferenceInsertCallable(final PreferenceDaoImpl dao, final UserPreferenceEntity item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        long preferenceId = 0L;
        RoomDatabase db = this.dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // When INSERT OR IGNORE skips a conflicting row, this returns -1 instead of throwing,
            // so a -1 result means nothing was inserted.
            preferenceId = this.dao.insertionAdapter.insertAndReturnId(this.item);
            // Reached only when the insert returns normally. The finally block runs
            // endTransaction() whether or not it throws.
            db.setTransactionSuccessful();
            return Long.valueOf(preferenceId);
        } finally {
            db.endTransaction();
        }
    }
}
