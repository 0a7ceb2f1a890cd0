/*
 * Provides an SQLCipher-backed store. The constructor loads SQLCipher's native libraries and
 * builds a Helper that opens the database with the given key. That Helper attaches a KeyHook,
 * which probes the database right after the key is applied and logs whether the probe worked, but
 * only when the encrypted flag is set. Readers go through getListener and writers through
 * getFallback; both return the one Session this store owns, after pointing it at the opened
 * SQLiteDatabase. Schema creation and upgrades come back from the helper to report and dispatch
 * with that same Session, and isActive closes the cached writable handle and deletes the database
 * file.
 */
package app.core2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.io.File;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.util.CharShuffler;
import app.util.CommonUtils;
import app.util.SeedExpander;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class CipherStore extends BaseHandler {
    /**
     * The single wrapper shared by every caller. Each getter and helper callback reassigns its db,
     * so a Session obtained earlier follows whichever database was set last.
     */
    public Session session;

    /**
     * Read by KeyHook.postKey to decide whether the key check runs at all.
     */
    public boolean encrypted;
    public Helper helper;

    public CipherStore(Context context, String name, int version,
                       Callback callback, String key, boolean encrypted) {
        super(context, name, callback);
        char[] chars = SeedExpander.expand(-7948976497728979726L, "".toCharArray());
        for (int idx = 4; idx < chars.length; idx++) {
            chars[idx] = (char) (chars[idx] ^ chars[idx % 4] ^ (idx - 4) * -7948976497728979726L);
        }
        new String(chars, 4, chars.length - 4).intern();
        this.encrypted = encrypted;

        // SQLCipher's native code has to be loaded before the helper opens any database, so this
        // call comes before the Helper is built.
        SQLiteDatabase.loadLibs(context);
        // Created before the Helper because the helper's callbacks reach it through sessionOf.
        session = new Session();
        helper = new Helper(context, name, version, key);
    }

    @Override
    public boolean isActive() {
        try {
            // Returns true only when the file existed and was deleted; a missing file or any
            // thrown exception gives false.
            File file = context.getDatabasePath(tag);
            if (file.exists()) {
                // Closes the cached writable handle first, so the file is not deleted while this
                // store still holds it open.
                helper.closeDb();
                return file.delete();
            }
        } catch (Exception EX) { /* Reported as false. */ }
        return false;
    }

    @Override
    public Database getListener() {
        // Each call raises the helper's open count, which Helper.close later decrements.
        return helper.getReadable();
    }

    @Override
    public void dispatch(Database listener, int old, int updated) {
        super.dispatch(listener, old, updated);
    }

    @Override
    public Database getFallback() {
        // Reuses the cached writable handle and leaves the open count unchanged.
        return helper.getWritable();
    }

    @Override
    public void report(Database fallback) {
        super.report(fallback);
    }

    public final class Helper extends SQLiteOpenHelper {
        /**
         * Raised by getReadable and lowered by close; the underlying helper is closed only when
         * the count comes back to zero.
         */
        public int openCount = 0;
        /**
         * Writable handle cached by getWritable until closeDb, or a close that reaches zero,
         * clears it.
         */
        public SQLiteDatabase writable;
        public CipherStore owner;
        /**
         * Field initialisers run before the constructor body, so this value is replaced by the key
         * passed to the constructor.
         */
        public String dbName = decode("", "",
                (char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", ""), "").intern();

        public Helper(Context context, String name, int version, String key) {
            // The KeyHook is attached here so SQLCipher calls it around keying every database this
            // helper opens.
            super(context, name, null, version, new KeyHook());
            this.owner = CipherStore.this;
            // Kept as the passphrase handed to getWritableDatabase and getReadableDatabase.
            this.dbName = key;
            EventLogger.verifyState(AnalyticsEvent.CIPHER_HELPER_CREATED, true);
        }

        // Derives a string by stepping a keyed char state over the data.
        public static String decode(String seed, String data, char mask, int offset, String key) {
            char[] keyChars = key.toCharArray();
            char[] dataChars = data.toCharArray();
            char[] state = seed.toCharArray().clone();
            char[] steps = keyChars.clone();
            // The mask is folded into the first state char and the offset into the third step char
            // before any stepping starts.
            state[0] = (char) (mask ^ state[0]);
            steps[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            for (int idx = 0; idx < length; idx++) {
                CharShuffler.shuffle(state, steps, idx);
                // Each output char XORs the input char with a constant and with the state char at
                // (idx + 3) % 4, so idx 0 uses state[3] and idx 1 uses state[0]. The state is
                // reshuffled before every char.
                result[idx] = (char) (dataChars[idx] ^ state[(idx + 3) % 4] ^ 7042);
            }
            return new String(result);
        }

        public synchronized Database getWritable() {
            if (writable == null) {
                // Opened once with the key and cached; later calls reuse the same handle.
                writable = super.getWritableDatabase(dbName);
            }
            Session dao = sessionOf(owner);
            dao.db = writable;

            return dao;
        }

        public synchronized void closeDb() {
            if (writable != null) {
                writable.close();
                writable = null;
            }
        }

        @Override
        public synchronized void close() {
            // Only the close that balances the last getReadable closes the databases and drops the
            // cached writable handle.
            if (--openCount == 0) {
                super.close();
                writable = null;
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CipherStore outer = owner;
            Session dao = sessionOf(outer);
            dao.db = db;
            // Runs while a new database is being opened and hands the fresh handle to report
            // through the shared Session.
            outer.report(dao);
        }

        public synchronized Database getReadable() {
            openCount += 1;
            Session session1 = sessionOf(owner);
            session1.db = super.getReadableDatabase(dbName);
            return session1;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int old, int updated) {
            CipherStore outer = owner;
            Session dao = sessionOf(outer);
            dao.db = db;
            // Called when the file's version is older than the requested one; both versions are
            // passed through to dispatch.
            outer.dispatch(dao, old, updated);
        }
    }

    public final class KeyHook implements SQLiteDatabaseHook {
        public CipherStore owner;

        public KeyHook() {
            this.owner = CipherStore.this;
        }

        @Override
        public void postKey(SQLiteDatabase db) {
            // Skipped entirely when the store was built with encrypted set to false.
            if (owner.encrypted) {
                Cursor cursor = null;

                try {
                    // The query text comes from GET. Reading the first column of the result
                    // decides which event is logged.
                    cursor = db.rawQuery(GET("").intern(), new String[0]);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        try {
                            cursor.getString(0);
                            EventLogger.verifyState(AnalyticsEvent.KEY_CHECK_PASSED, true);
                        } catch (Exception exc) {
                            EventLogger.verifyState(AnalyticsEvent.KEY_CHECK_FAILED, true);
                        }
                    }
                } catch (Exception exc) {
                    // Failures are only logged and then swallowed, so this hook does not abort the
                    // open.
                    EventLogger.verifyState(AnalyticsEvent.KEY_CHECK_FAILED, true);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        // Runs whatever happened above, including when getString threw.
                        cursor.close();
                    }
                }
            }
        }

        /**
         * Nothing is done before the key is applied.
         */
        @Override
        public void preKey(SQLiteDatabase db) {

        }

        public static String GET(String s) {
            char[] chars = s.toCharArray();
            char[] decoded = new char[chars.length];
            char[] pair = new char[2];
            int length = chars.length;

            // Walks the input two chars at a time, so its length must be even; mixChars transforms
            // each pair with four fixed chars.
            for (int idx = 0; idx < length; idx += 2) {
                pair[0] = chars[idx];
                pair[1] = chars[idx + 1];

                CommonUtils.mixChars(pair, '\uffe1', '\uc03c',
                        '\u2c34', '\ub21d');

                decoded[idx] = pair[0];
                decoded[idx + 1] = pair[1];
            }
            // The first decoded char gives the result length, and the text starts right after it.
            return new String(decoded, 1, decoded[0]);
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
            // insertOrThrow raises an exception on a failed insert instead of returning -1.
            return db.insertOrThrow(table, null, values);
        }

        @Override
        public Cursor queryOrdered(String table, String[] columns, String selection,
                                   String[] selectionArgs, String groupBy,
                                   String orderBy, String limit) {
            // Not distinct and with no having clause, unlike query.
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
    }

    /**
     * Returns the one Session each store owns rather than a new one.
     */
    public static Session sessionOf(CipherStore store) {
        return store.session;
    }
}
