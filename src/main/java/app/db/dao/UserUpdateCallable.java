/*
 * Updates one user row, matched by id, through the DAO's update adapter inside a transaction, and
 * returns the changed-row count as an Integer.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.UserEntity;

import java.util.concurrent.Callable;

public class UserUpdateCallable implements Callable {

    public final UserEntity item;
    public final UserDaoImpl dao;

    public UserUpdateCallable(final UserDaoImpl dao, final UserEntity item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Object call() throws java.lang.Exception {
        int resultCount = 0;
        RoomDatabase db = this.dao.database;
        // Room throws here when called on the main thread, unless the database allows main-thread
        // queries.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // An id with no matching row yields 0 here, and only a constraint conflict throws.
            resultCount = resultCount + this.dao.updateAdapter.handle(this.item);
            // Skipped when handle throws on an OR ABORT conflict. endTransaction() in finally still
            // runs.
            db.setTransactionSuccessful();
            return Integer.valueOf(resultCount);
        } finally {
            db.endTransaction();
        }
    }
}
