/*
 * Persists reminders in reminder_table through Room, turning the reminder type and date into text
 * with two converter instances. The insert and update adapters and the lookup share those
 * converters. insert, delete and update each wrap a callable that reaches back into this DAO's
 * database and adapter fields, and CoroutinesRoom.execute runs that callable in a transaction.
 * findCached is a blocking lookup of one reminder by user and type, and refresh runs the base
 * class's refresh inside a suspending transaction.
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

import com.ralrerix.myoldmutual.NotificationType;

import app.db.converter.ReminderTypeConverter;

import entity.Reminder;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.push.DateConverter;

public final class ReminderDaoImpl extends RefreshLoader {
    /**
     * Turns a NotificationType into the stored text, both for the adapters and for the lookup's
     * bound parameter, so the two sides match. Reading a row back uses Enum.valueOf instead.
     */
    public final ReminderTypeConverter reminderTypeConverter = new ReminderTypeConverter();
    public final DateConverter dateConverter = new DateConverter(2);
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Reminder> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> updateAdapter;

    public ReminderDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Reminder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Reminder value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                String type = reminderTypeConverter.typeToString(value.reminderType);
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                String date = dateConverter.formatDate(value.reminderDate);
                if (date == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, date);
                }
                // The flag is stored as 1 or 0, and findCached reads any nonzero value as true.
                statement.bindLong(4, value.reminderDismissed ? 1 : 0);
                statement.bindLong(5, value.id);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite can assign the key when id is the
                // integer primary key. OR IGNORE skips a conflicting row, and insertAndReturnId
                // then yields -1.
                return "INSERT OR IGNORE INTO `reminder_table` (`userId`,`reminderType`,`reminderDate`,`reminderDismissed`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Reminder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Reminder value) {
                // Only the id is bound, so deletion matches by id alone and the entity's other
                // fields are ignored.
                statement.bindLong(1, value.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `reminder_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Reminder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Reminder value) {
                if (value.userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.userId);
                }
                String type = reminderTypeConverter.typeToString(value.reminderType);
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                String date = dateConverter.formatDate(value.reminderDate);
                if (date == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, date);
                }
                statement.bindLong(4, value.reminderDismissed ? 1 : 0);
                statement.bindLong(5, value.id);
                // The id fills both SET and WHERE, so the row is located by id and its id is left
                // as it is.
                statement.bindLong(6, value.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT throws on a constraint conflict, while an id with no row updates
                // nothing and handle returns 0.
                return "UPDATE OR ABORT `reminder_table` SET `userId` = ?,`reminderType` = ?,`reminderDate` = ?,`reminderDismissed` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insert(final Reminder item, final Continuation continuation) {
        // Resumes with the new row id, or with -1 when the insert was ignored.
        return CoroutinesRoom.execute(this.database, true, new ReminderInsertCallable(this, (Reminder) item), continuation);
    }

    @Override
    public Object delete(final Reminder item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ReminderDeleteCallable(this, (Reminder) item), continuation);
    }

    @Override
    public Object update(final Reminder item, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ReminderUpdateCallable(this, (Reminder) item), continuation);
    }

    @Override
    public Reminder findCached(final String userId, final NotificationType type) {
        // LIMIT 1 returns at most one match. If several rows share the same user and type, SQLite
        // decides which one comes back.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `reminder_table` WHERE `userId` == ? AND `reminderType` == ? LIMIT 1", 2);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        String converted = this.reminderTypeConverter.typeToString(type);
        if (converted == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, converted);
        }
        // Room throws IllegalStateException if this blocking query is started inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor record = DBUtil.query(this.database, statement, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(record, "userId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(record, "reminderType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(record, "reminderDate");
            int dismissedIndex = CursorUtil.getColumnIndexOrThrow(record, "reminderDismissed");
            int idIndex = CursorUtil.getColumnIndexOrThrow(record, "id");
            Reminder reminder = null;
            if (record.moveToFirst()) {
                String uid = record.isNull(userIdIndex) ? null : record.getString(userIdIndex);
                String rawType = record.isNull(typeIndex) ? null : record.getString(typeIndex);
                NotificationType notificationType = NotificationType.UNKNOWN;
                try {
                    // The stored name must match a constant name exactly, including case, for
                    // Enum.valueOf to accept it.
                    notificationType = Enum.valueOf(NotificationType.class, rawType);
                } catch (IllegalArgumentException e) {
                    // unrecognised stored values fall back to UNKNOWN
                }
                String rawDate = record.isNull(dateIndex) ? null : record.getString(dateIndex);
                // The date text is parsed by the same converter instance that formatted it on
                // write.
                LocalDate date = this.dateConverter.parseDate(rawDate);
                boolean dismissed = record.getInt(dismissedIndex) != 0;
                reminder = new Reminder(uid, notificationType, date, dismissed);
                // id is set after construction because the constructor takes only the four column
                // values.
                reminder.id = record.getInt(idIndex);
            }
            return reminder;
        } finally {
            record.close();
            // Releasing in finally returns the pooled query even when reading a column throws.
            statement.release();
        }
    }

    @Override
    public Object refresh(final Reminder reminder, final Continuation<? super Unit> continuation) {
        // withTransaction holds one transaction for the whole body, so the database work of the
        // inherited refresh commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object invokeSuper) {
                // ReminderDaoImpl.super calls the base class's refresh rather than this override,
                // so the wrapper does not call itself forever.
                return ReminderDaoImpl.super.refresh(reminder, (Continuation) invokeSuper);
            }
        }, (Continuation) continuation);
    }
}
