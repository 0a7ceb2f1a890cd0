/*
 * Reads and writes each user's budgeting poll state as rows of userId, encoded state and id, with
 * PollStateCache turning PollState to and from text. The constructor builds three statement
 * adapters that back insert, update and delete. Each of these runs as a suspending Room call
 * inside an explicit transaction and resolves to the new row id or the number of changed rows.
 * execute hands the entity to the inherited runSuspend within withTransaction. fetchPage decodes
 * the first matching row or resolves to null.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.rewards.PollStateCache;

import com.ralrerix.myoldmutual.budgeting.services.polling.PollState;

import entity.PageEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * DAO for budgeting_poll_state_table, the poll state saved per userId as JSON. Writes go through
 * CoroutinesRoom.execute with the transaction flag set; fetchPage reads without a transaction.
 */
public final class BudgetingPollStateDaoImpl extends PageUseCase {

    /**
     * One converter is shared by every adapter and by fetchPage, so writes and reads use the same
     * text format.
     */
    public final PollStateCache pollStateCache = new PollStateCache();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PageEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PageEntity> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PageEntity> updateAdapter;

    public BudgetingPollStateDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PageEntity value) {
                // Bind positions follow the column order of the insert statement: userId, encoded
                // state, id.
                statement.bindString(1, value.userId);
                statement.bindString(2, pollStateCache.encode(value.payload));
                statement.bindLong(3, value.id);
            }

            // OR IGNORE skips a row that breaks a constraint instead of raising an error;
            // insertAndReturnId then gives -1.
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so a new row gets the next id.
                return "INSERT OR IGNORE INTO `budgeting_poll_state_table` (`userId`,`pollState`,`id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PageEntity value) {
                // Only the primary key is bound, so rows are matched by id alone.
                statement.bindLong(1, value.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `budgeting_poll_state_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PageEntity value) {
                statement.bindString(1, value.userId);
                statement.bindString(2, pollStateCache.encode(value.payload));
                statement.bindLong(3, value.id);
                // The id is bound twice: once as the new value of id and once in the WHERE clause,
                // so the row keeps its key.
                statement.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw, unlike the insert's IGNORE.
                return "UPDATE OR ABORT `budgeting_poll_state_table` SET `userId` = ?,`pollState` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final PageEntity item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    long rowId = insertionAdapter.insertAndReturnId(item);
                    // Marked successful only after the insert returns; if it throws,
                    // endTransaction in finally rolls back.
                    database.setTransactionSuccessful();
                    return Long.valueOf(rowId);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final PageEntity item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns how many rows matched the id, so updating an entity with no
                    // saved row resolves to 0.
                    int count = updateAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final PageEntity item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                database.beginTransaction();
                try {
                    // A second delete of the same entity resolves to 0.
                    int count = deletionAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object execute(final PageEntity item, final Continuation continuation) {
        // Insert-or-update in one transaction.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object transactionContinuation) {
                // The transaction's continuation is passed on, so runSuspend resumes inside the
                // same transaction.
                return SuspendingUseCase.runSuspend(BudgetingPollStateDaoImpl.this, item, (Continuation) transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Resolves to the first saved state for userId, or to null.
     */
    @Override
    public Object fetchPage(final String userId, final Continuation<? super PageEntity> continuation) {
        // LIMIT 1 reads only the first row returned for the user.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `budgeting_poll_state_table` WHERE `userId` == ? LIMIT 1", 1);
        statement.bindString(1, userId);
        CancellationSignal signal = new CancellationSignal();
        // false: a plain read, not wrapped in a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                PageEntity result = null;
                Cursor record = DBUtil.query(database, statement, false, null);
                try {
                    // Indices are resolved by name before moving, so a missing column throws even
                    // on an empty result.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(record, "userId");
                    int pollStateIndex = CursorUtil.getColumnIndexOrThrow(record, "pollState");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(record, "id");
                    if (record.moveToFirst()) {
                        PollState payload = pollStateCache.decode(record.getString(pollStateIndex));
                        // Stored text that decodes to null throws instead of yielding an entity
                        // with no state.
                        if (payload == null) {
                            throw new IllegalStateException("Expected non-null com.ralrerix.myoldmutual.budgeting.services.polling.PollState, but it was null.");
                        }
                        result = new PageEntity(record.getString(userIdIndex), payload);
                        // The id is set after construction, since the constructor takes only
                        // userId and payload.
                        result.id = record.getInt(idIndex);
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when decoding
                    // throws.
                    record.close();
                    statement.release();
                }
                return result;
            }
        }, continuation);
    }
}
