// Stand-in for the engagement (IMIconnect) SDK's database opener, missing from the first commit.
// The SDK's table definitions are encoded and lost; this opens a plain SQLite database for the SDK's
// Database interface and keeps the events queued for the sync workers in one table of its own.
// Only the members the SDK copy calls.
package app.core2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DatabaseOpener {
    private static final String NAME = "connect.db";
    private static final String PENDING = "pending_events";

    public static final String KIND_EVENT = "event";
    public static final String KIND_MQTT_EVENT = "mqtt_event";
    public static final String KIND_MESSAGE_STATUS = "message_status";

    private final Context context;

    public DatabaseOpener(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The SDK's registration of its components with a database handler. */
    public static final class RegistryHolder implements BaseHandler.Callback {
        public Object components;

        public RegistryHolder(Object components) {
            this.components = components;
        }
    }

    /** The DAO set of the components; the stand-in's database registers none (their tables are lost). */
    public static DaoRegistry getDaoRegistry(Object components) {
        return null;
    }

    public OpenDatabase open() {
        SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PENDING
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, payload TEXT NOT NULL)");
        return new OpenDatabase(db);
    }

    /** The SDK's Database interface over one open SQLite database. */
    public static final class OpenDatabase implements Database<Object> {
        private final SQLiteDatabase db;

        OpenDatabase(SQLiteDatabase db) {
            this.db = db;
        }

            @Override
            public void beginTransaction() {
                db.beginTransaction();
            }

            @Override
            public void setTransactionSuccessful() {
                db.setTransactionSuccessful();
            }

            @Override
            public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy) {
                return db.query(table, columns, selection, selectionArgs, groupBy, null, null);
            }

            @Override
            public long insert(String table, ContentValues values) {
                return db.insertOrThrow(table, null, values);
            }

            @Override
            public Cursor queryOrdered(String table, String[] columns, String selection, String[] selectionArgs,
                                       String groupBy, String orderBy, String limit) {
                return db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
            }

            @Override
            public int delete(String table, String whereClause, String[] whereArgs) {
                return db.delete(table, whereClause, whereArgs);
            }

            @Override
            public int update(String table, ContentValues values, String whereClause, String[] selectionArgs) {
                return db.update(table, values, whereClause, selectionArgs);
            }

            @Override
            public void execSql(String sql) {
                db.execSQL(sql);
            }

            @Override
            public void endTransaction() {
                db.endTransaction();
            }

            public void close() {
                db.close();
            }
    }

    /** Queues an event payload for the next sync. */
    public void enqueue(String payload) {
        enqueue(KIND_EVENT, payload);
    }

    /** Queues a payload of the given kind for the next sync of that kind. */
    public void enqueue(String kind, String payload) {
        OpenDatabase database = open();
        try {
            ContentValues values = new ContentValues();
            values.put("kind", kind);
            values.put("payload", payload);
            database.insert(PENDING, values);
        } catch (Exception e) {
            // The event stays unsent.
        } finally {
            database.close();
        }
    }

    /** The queued payloads of a kind, by row id, oldest first. */
    public Map<Long, String> pending(String kind) {
        Map<Long, String> rows = new LinkedHashMap<>();
        OpenDatabase database = open();
        Cursor cursor = database.queryOrdered(PENDING, new String[]{"id", "payload"}, "kind = ?",
                new String[]{kind}, null, "id", null);
        try {
            while (cursor.moveToNext()) {
                rows.put(cursor.getLong(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
            database.close();
        }
        return rows;
    }

    /** Removes a queued payload once it has been sent. */
    public void removePending(long id) {
        OpenDatabase database = open();
        try {
            database.delete(PENDING, "id = ?", new String[]{String.valueOf(id)});
        } finally {
            database.close();
        }
    }
}
