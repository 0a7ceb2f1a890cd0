/*
 * Provides the same store on the platform's unencrypted SQLite. A Helper opens the named database,
 * and one shared Session wraps whichever SQLiteDatabase was fetched last. getListener hands out a
 * readable handle and counts it, so Helper.close only closes once every reader has released.
 * getFallback reuses the cached writable handle or reopens it. Creation and upgrade callbacks
 * route through report and dispatch with the shared Session, and every access to the cached handle
 * and the open count locks the Helper, the same monitor its synchronized close uses.
 */
package app.core2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.ViewConfiguration;

import java.io.File;

public final class PlainStore extends BaseHandler {
    public static char[] encodedChars = {};
    public Helper helper;
    /**
     * A single Session that each getter and callback reassigns, so anyone holding it follows the
     * latest database.
     */
    public Session store;

    public PlainStore(Context context, String name, int version, Callback callback) {
        super(context, name, callback);
        final int offset = ViewConfiguration.getWindowTouchSlop() >> 8;
        final int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        final char mask = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16519);
        char[] chars = new char[length];

        for (int idx=0; idx<length; idx++){
            chars[idx] = (char) (encodedChars[offset + idx] ^ idx*1413922477909117789L^mask);
        }

        final String decoded = new String(chars);
        decoded.intern();
        // Made before the Helper, whose callbacks fetch it through sessionOf.
        store = new Session();
        helper = new Helper(context, name, version);
    }

    @Override
    public boolean isActive() {
        try {
            File file = context.getDatabasePath(name);
            if (file.exists()) {
                Helper helper = this.helper;
                // Locks the same monitor as getFallback and Helper.close, so the cached handle is
                // not reopened while it is being closed.
                synchronized (helper) {
                    SQLiteDatabase db = helper.db;
                    if (db != null) {
                        db.close();
                        helper.db = null;
                    }
                }
                // True only when the file existed and its deletion succeeded; otherwise, or on any
                // exception, false.
                return file.delete();
            }
        } catch (Exception EX) { /* Reported as false. */ }
        return false;
    }

    @Override
    public Database getListener() {
        Helper helper = this.helper;
        Session session;
        synchronized (helper) {
            // Paired with Helper.close, which closes the helper only when this count falls back to
            // zero.
            helper.openCount++;
            session = sessionOf(helper.owner);
            session.db = helper.getReadableDatabase();
        }
        return session;
    }

    @Override
    public void dispatch(Database listener, int old, int updated) {
        super.dispatch(listener, old, updated);
    }

    @Override
    public Database getFallback() {
        Helper helper = this.helper;
        Session session;
        synchronized (helper) {
            // Helper.close does not clear db, so this isOpen check is what reopens a handle that
            // was closed that way.
            if (helper.db == null || !helper.db.isOpen()) {
                helper.db = helper.getWritableDatabase();
            }
            session = sessionOf(helper.owner);
            session.db = helper.db;
        }
        return session;
    }

    @Override
    public void report(Database fallback) {
        super.report(fallback);
    }

    public final class Helper extends SQLiteOpenHelper {
        public int openCount = 0;
        public SQLiteDatabase db;
        public PlainStore owner;

        public Helper(Context context, String name, int version) {
            super(context, name, null, version);
            this.owner = PlainStore.this;
        }

        @Override
        public synchronized void close() {
            // The databases stay open while any reader counted by getListener has not yet closed.
            if (--openCount == 0) {
                super.close();
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            PlainStore outer = owner;
            Session dao = sessionOf(outer);
            dao.db = db;
            // Called during the first open of a new file, handing the new database to report.
            outer.report(dao);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int old, int updated) {
            PlainStore outer = owner;
            Session dao = sessionOf(outer);
            dao.db = db;
            // Called when the file's version is older than the requested one, with both versions
            // passed to dispatch.
            outer.dispatch(dao, old, updated);
        }
    }

    public final class Session implements Database<SQLiteDatabase> {
        public SQLiteDatabase db;

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public Cursor query(String table, String[] columns, String selection,
                            String[] selectionArgs, String groupBy) {
            // Always distinct, with no having clause, order or limit.
            return db.query(true, table, columns, selection, selectionArgs, groupBy,
                    null, null, null);
        }

        @Override
        public long insert(String table, ContentValues values) throws Exception {
            // Throws on failure instead of returning -1.
            return db.insertOrThrow(table, null, values);
        }

        @Override
        public Cursor queryOrdered(String table, String[] columns, String selection,
                                   String[] selectionArgs, String groupBy,
                                   String orderBy, String limit) {
            return db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
        }

        @Override
        public int delete(String table, String whereClause, String[] whereArgs) {
            return db.delete(table, whereClause, whereArgs);
        }

        @Override
        public int update(String table, ContentValues values, String whereClause,
                          String[] whereArgs) {
            return db.update(table, values, whereClause, whereArgs);
        }

        @Override
        public void execSql(String sql) {
            db.execSQL(sql);
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }

        @Override
        public void close() {
            // Closes the database directly, without going through the helper's open count.
            db.close();
        }
    }

    /**
     * Returns this store's single Session, not a new one.
     */
    public static Session sessionOf(PlainStore store) {
        return store.store;
    }
}
