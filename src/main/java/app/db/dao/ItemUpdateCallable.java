/*
 * Runs one update of a single cache entry through the owning DAO's update adapter inside a
 * database transaction, and returns the number of rows changed as an Integer.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import entity.GoalsCacheEntry;

import java.util.concurrent.Callable;

public class ItemUpdateCallable implements Callable {

    public final GoalsCacheEntry item;
    public final GoalsViewDaoImpl dao;

    public ItemUpdateCallable(final GoalsViewDaoImpl dao, final GoalsCacheEntry item) {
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
            // handle returns the number of rows the UPDATE touched, so an entry whose id matches
            // no row yields 0 rather than an error.
            resultCount = resultCount + this.dao.updateAdapter.handle(this.item);
            // Reached only when handle returns normally. The finally block still runs
            // endTransaction() when handle throws.
            db.setTransactionSuccessful();
            return Integer.valueOf(resultCount);
        } finally {
            db.endTransaction();
        }
    }
}
