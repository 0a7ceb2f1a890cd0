/*
 * Persists one cached goals view per user in goals_view_table and reads it back, converting
 * between GoalsView and stored text with the single goalsCache codec on both paths. The
 * constructor builds an insert adapter and an update adapter that bind the same entry fields.
 * insert and update run them between explicit begin and end transaction calls, and execute runs
 * the superclass's insert-or-update step through withTransaction. findItem is a blocking
 * single-row query.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.rewards.GoalsCache;

import com.ralrerix.myoldmutual.goals.model.GoalsView;

import entity.GoalsCacheEntry;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * DAO for goals_view_table, one row per userId holding the goals view as JSON. Writes go through
 * CoroutinesRoom.execute with the transaction flag set; findItem reads on the calling thread.
 */
public final class GoalsViewDaoImpl extends ItemUseCase {

    /**
     * One codec instance serves both bind methods and findItem, so text written by either adapter
     * is decoded by the same GoalsCache on read.
     */
    public final GoalsCache goalsCache = new GoalsCache();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<GoalsCacheEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<GoalsCacheEntry> updateAdapter;

    public GoalsViewDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GoalsCacheEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GoalsCacheEntry value) {
                statement.bindString(1, value.userId);
                // A null view and an encoder result of null both reach bindNull, so goalsView is
                // stored as SQL NULL in either case.
                String goalsView = value.goalsView == null ? null : goalsCache.encode(value.goalsView);
                if (goalsView == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, goalsView);
                }
            }

            @Override
            public String createQuery() {
                // userId is the primary key, so a second row for the same user is ignored and
                // insert returns -1.
                return "INSERT OR IGNORE INTO `goals_view_table` (`userId`,`goalsView`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GoalsCacheEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GoalsCacheEntry value) {
                statement.bindString(1, value.userId);
                String goalsView = value.goalsView == null ? null : goalsCache.encode(value.goalsView);
                if (goalsView == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, goalsView);
                }
                // Placeholders 1 and 3 both take the entry's userId: the row is found by its key
                // and the key is rewritten to the same value, so only goalsView actually changes.
                statement.bindString(3, value.userId);
            }

            @Override
            public String createQuery() {
                // With OR ABORT a constraint failure throws and undoes this statement; a userId
                // with no row matches nothing and the update changes no row.
                return "UPDATE OR ABORT `goals_view_table` SET `userId` = ?,`goalsView` = ? WHERE `userId` = ?";
            }
        };
    }

    @Override
    public Object insert(final GoalsCacheEntry item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and the
                // endTransaction in finally rolls the insert back.
                database.beginTransaction();
                try {
                    long rowId = insertionAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final GoalsCacheEntry item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ItemUpdateCallable(this, item), continuation);
    }

    @Override
    public Object execute(final GoalsCacheEntry item, final Continuation continuation) {
        // Insert-or-update in one transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object transactionContinuation) {
                // The block is compiled as a Function1 taking a Continuation; the one
                // withTransaction passes in is forwarded to runSuspend rather than the outer
                // continuation.
                return SuspendingUseCase.runSuspend(GoalsViewDaoImpl.this, item, (Continuation) transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Returns the cached row for userId, or null when there is none. A stored view that no longer
     * decodes comes back with a null goalsView.
     */
    @Override
    public GoalsCacheEntry findItem(final String userId) {
        // LIMIT 1 on the key column yields at most one row; the pooled query is acquired for one
        // argument and goes back to the pool through release in finally.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `goals_view_table` WHERE `userId` == ? LIMIT 1", 1);
        statement.bindString(1, userId);
        // Room throws IllegalStateException here when this blocking read is made from a coroutine
        // context inherited from a suspending transaction while that transaction is not on the
        // current thread.
        this.database.assertNotSuspendingTransaction();
        Cursor record = DBUtil.query(this.database, statement, false, null);
        try {
            // Both indexes are resolved before the cursor moves, so a table missing either column
            // throws even when no row matches.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(record, "userId");
            int goalsViewIndex = CursorUtil.getColumnIndexOrThrow(record, "goalsView");
            GoalsCacheEntry entry = null;
            if (record.moveToFirst()) {
                String uid = record.getString(userIdIndex);
                // Checking isNull first keeps a NULL column as null and skips decode for it; a
                // userId with no row leaves entry null.
                String rawView = record.isNull(goalsViewIndex) ? null : record.getString(goalsViewIndex);
                GoalsView goalsView = rawView == null ? null : this.goalsCache.decode(rawView);
                entry = new GoalsCacheEntry(uid, goalsView);
            }
            return entry;
        } finally {
            record.close();
            statement.release();
        }
    }
}
