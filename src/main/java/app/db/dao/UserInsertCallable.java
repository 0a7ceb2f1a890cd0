/*
 * Inserts one user row through the DAO's insertion adapter inside a transaction, and returns its
 * row id as a Long.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.UserEntity;

import java.util.concurrent.Callable;

public class UserInsertCallable implements Callable {

    public final UserEntity item;
    public final UserDaoImpl dao;

    public UserInsertCallable(final UserDaoImpl dao, final UserEntity item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        long userId = 0L;
        RoomDatabase db = this.dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // When INSERT OR IGNORE skips a conflicting row, this returns -1 instead of throwing,
            // and the transaction still commits.
            userId = this.dao.insertionAdapter.insertAndReturnId(this.item);
            // Reached only when the insert returns normally. The finally block runs
            // endTransaction() either way.
            db.setTransactionSuccessful();
            return Long.valueOf(userId);
        } finally {
            db.endTransaction();
        }
    }
}
