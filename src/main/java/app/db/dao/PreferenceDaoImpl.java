/*
 * Stores and reads per-user key/value preference rows in user_preference_table through Room. The
 * constructor builds an insertion adapter and an update adapter that bind an entity's fields to
 * positional parameters. insert and update each hand a callable holding this DAO to
 * CoroutinesRoom.execute, and those callables reach back into the public database and adapter
 * fields. execute runs a PreferenceUpsertFunction inside a suspending Room transaction, and
 * fetchPair runs a cancellable lookup of a single row by user and key.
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

import entity.UserPreferenceEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class PreferenceDaoImpl extends PairUseCase {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserPreferenceEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<UserPreferenceEntity> updateAdapter;

    public PreferenceDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserPreferenceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserPreferenceEntity value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                if (value.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.key);
                }
                if (value.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.value);
                }
                statement.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity still holding the default id
                // lets SQLite assign the key when id is the integer primary key. Under OR IGNORE a
                // conflicting row is skipped, and insertAndReturnId then reports -1 instead of
                // throwing.
                return "INSERT OR IGNORE INTO `user_preference_table` (`userId`,`key`,`value`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserPreferenceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserPreferenceEntity value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                if (value.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.key);
                }
                if (value.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.value);
                }
                // The id is bound twice, once for SET and once for WHERE, so the row is matched by
                // id and its id stays the same.
                statement.bindLong(4, value.id);
                statement.bindLong(5, value.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and rolls back this statement, while
                // an id with no row simply updates zero rows.
                return "UPDATE OR ABORT `user_preference_table` SET `userId` = ?,`key` = ?,`value` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final UserPreferenceEntity item, final Continuation continuation) {
        // Passing true makes Room run the callable inside a transaction on its transaction
        // executor. The returned value is the inserted row id, or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, true, new PreferenceInsertCallable(this, (UserPreferenceEntity) item), continuation);
    }

    @Override
    public Object update(final UserPreferenceEntity item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new PreferenceUpdateCallable(this, (UserPreferenceEntity) item), continuation);
    }

    @Override
    public Object execute(final UserPreferenceEntity item, final Continuation continuation) {
        // withTransaction wraps the function, so whatever it does on this database commits or
        // rolls back as one unit.
        return RoomDatabaseKt.withTransaction(this.database, new PreferenceUpsertFunction(this, (UserPreferenceEntity) item), continuation);
    }

    @Override
    public Object fetchPair(final String userId, final String key, final Continuation<? super UserPreferenceEntity> continuation) {
        // SQL treats == as =, so a null userId or key, bound as NULL, never matches any row and
        // the call yields null.
        final String sql = "SELECT * FROM `user_preference_table` WHERE `userId` == ? AND `key` == ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        // Passing false together with a CancellationSignal runs the query outside a transaction
        // and lets Room cancel it when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                RoomDatabase db = PreferenceDaoImpl.this.database;
                UserPreferenceEntity result = null;
                Cursor record = DBUtil.query(db, statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks
                    // a column, before any row is read.
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(record, "userId");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(record, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(record, "value");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(record, "id");
                    if (record.moveToFirst()) {
                        String userId = record.isNull(uidIndex) ? null : record.getString(uidIndex);
                        String keyStored = record.isNull(keyIndex) ? null : record.getString(keyIndex);
                        String value = record.isNull(valueIndex) ? null : record.getString(valueIndex);
                        result = new UserPreferenceEntity(userId, keyStored, value);
                        result.id = record.getInt(idIndex);
                    }
                } finally {
                    record.close();
                    // The acquired query comes from Room's shared pool, and releasing it in
                    // finally returns it even when reading throws.
                    statement.release();
                }
                return result;
            }
        }, continuation);
    }
}
