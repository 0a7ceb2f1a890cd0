/*
 * Persists user records with first and last login dates in user_table through Room, turning each
 * LocalDate into text and back with one shared converter. insert and update wrap callables that
 * reach back into this DAO's database and adapter fields, and CoroutinesRoom.execute runs them in
 * a transaction. execute runs a UserUpsertFunction inside withTransaction. fetchDetail is a
 * cancellable, non-transactional lookup of one user by userId.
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

import entity.UserEntity;

import java.time.LocalDate;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import app.push.DateConverter;

public final class UserDaoImpl extends DetailUseCase {

    /**
     * The same instance formats dates on write and parses them on read, so the stored text and the
     * parsing stay in step.
     */
    public final DateConverter dateConverter = new DateConverter(2);
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<UserEntity> updateAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                String first = dateConverter.formatDate(value.firstLoginDate);
                if (first == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, first);
                }
                String last = dateConverter.formatDate(value.lastLoginDate);
                if (last == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, last);
                }
                statement.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so SQLite assigns a key when id is the integer
                // primary key. OR IGNORE skips a conflicting row, and insertAndReturnId then
                // reports -1.
                return "INSERT OR IGNORE INTO `user_table` (`userId`,`firstLoginDate`,`lastLoginDate`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        updateAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                String first = dateConverter.formatDate(value.firstLoginDate);
                if (first == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, first);
                }
                String last = dateConverter.formatDate(value.lastLoginDate);
                if (last == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, last);
                }
                statement.bindLong(4, value.id);
                // The id is bound for both SET and WHERE, which keeps it unchanged while matching
                // the row.
                statement.bindLong(5, value.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT throws on a constraint conflict. When no row has the id, nothing
                // changes and the count is 0.
                return "UPDATE OR ABORT `user_table` SET `userId` = ?,`firstLoginDate` = ?,`lastLoginDate` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final UserEntity item, final Continuation continuation) {
        // The boolean true runs UserInsertCallable within a transaction on Room's executor. The
        // result is the row id, or -1 if the insert was ignored.
        return CoroutinesRoom.execute(this.database, true, new UserInsertCallable(this, (UserEntity) item), continuation);
    }

    @Override
    public Object update(final UserEntity item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new UserUpdateCallable(this, (UserEntity) item), continuation);
    }

    @Override
    public Object execute(final UserEntity item, final Continuation continuation) {
        // Everything the function does on this database runs in one suspending transaction, which
        // commits only if the function finishes without throwing.
        return RoomDatabaseKt.withTransaction(this.database, new UserUpsertFunction(this, (UserEntity) item), continuation);
    }

    @Override
    public Object fetchDetail(final String userId, final Continuation<? super UserEntity> continuation) {
        // With ==, a null userId bound as NULL never equals any row, so such a call returns null.
        final String sql = "SELECT * FROM `user_table` WHERE `userId` == ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        CancellationSignal signal = new CancellationSignal();
        // false means no wrapping transaction, and the CancellationSignal lets Room cancel the
        // running query when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                RoomDatabase db = UserDaoImpl.this.database;
                UserEntity result = null;
                Cursor record = DBUtil.query(db, statement, false, null);
                try {
                    // getColumnIndexOrThrow fails fast with IllegalArgumentException when a column
                    // is missing from the result.
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(record, "userId");
                    int firstIndex = CursorUtil.getColumnIndexOrThrow(record, "firstLoginDate");
                    int lastIndex = CursorUtil.getColumnIndexOrThrow(record, "lastLoginDate");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(record, "id");
                    if (record.moveToFirst()) {
                        String userId = record.isNull(uidIndex) ? null : record.getString(uidIndex);
                        String firstStr = record.isNull(firstIndex) ? null : record.getString(firstIndex);
                        LocalDate firstDate = UserDaoImpl.this.dateConverter.parseDate(firstStr);
                        String lastStr = record.isNull(lastIndex) ? null : record.getString(lastIndex);
                        LocalDate lastDate = UserDaoImpl.this.dateConverter.parseDate(lastStr);
                        result = new UserEntity(userId, firstDate, lastDate);
                        // id is set separately because the constructor takes only the user id and
                        // the two dates.
                        result.id = record.getInt(idIndex);
                    }
                } finally {
                    record.close();
                    // release hands the pooled query back to Room even when reading throws.
                    statement.release();
                }
                return result;
            }
        }, continuation);
    }
}
