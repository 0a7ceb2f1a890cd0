/*
 * Stand-in for net.sqlcipher.database.SQLiteDatabase from net.zetetic:android-database-sqlcipher 4.5.3.
 * SQLCipher's native library is built for Android devices only and cannot load under Robolectric, so
 * this class hands every call on to the framework's android.database.sqlite.SQLiteDatabase. Nothing is
 * encrypted: the passphrase is accepted and ignored. `ATTACH ... KEY '...'` is plain SQLite syntax (the
 * key is ignored), and `SELECT sqlcipher_export('main', '<schema>')` is done here by copying the
 * attached schema's tables, rows, indices, triggers and views into main. Only the members the app calls.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase implements Closeable {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private static final Pattern EXPORT = Pattern.compile(
            "\\s*SELECT\\s+sqlcipher_export\\(\\s*'main'\\s*,\\s*'([^']+)'\\s*\\)\\s*;?\\s*", Pattern.CASE_INSENSITIVE);

    /** Creates cursors; present so callers can pass null as with SQLCipher. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native library here; the framework's SQLite needs nothing. */
    public static synchronized void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        // NO_LOCALIZED_COLLATORS: like SQLCipher, no android_metadata table is added to the file.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null,
                flags | android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS));
    }

    public int getVersion() {
        return db.getVersion();
    }

    public void setVersion(int version) {
        db.setVersion(version);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    /** Runs SQL that may return rows; `sqlcipher_export('main', schema)` is carried out by copying. */
    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            exportInto(export.group(1));
            return;
        }
        if (!sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
            db.execSQL(sql);
            return;
        }
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
        }
    }

    private void exportInto(String source) {
        String from = quote(source);
        List<String[]> objects = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT type, name, sql FROM " + from
                + ".sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%'", null)) {
            while (cursor.moveToNext()) {
                objects.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        // Tables and their rows first, then the indices, triggers and views that refer to them.
        for (String[] object : objects) {
            if (object[0].equals("table")) {
                db.execSQL(object[2]);
                db.execSQL("INSERT INTO main." + quote(object[1]) + " SELECT * FROM " + from + "." + quote(object[1]));
            }
        }
        for (String[] object : objects) {
            if (!object[0].equals("table")) {
                db.execSQL(object[2]);
            }
        }
        boolean hasSequence;
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM " + from + ".sqlite_master WHERE name = 'sqlite_sequence'", null)) {
            hasSequence = cursor.moveToFirst();
        }
        if (hasSequence) {
            db.execSQL("DELETE FROM main.sqlite_sequence");
            db.execSQL("INSERT INTO main.sqlite_sequence SELECT * FROM " + from + ".sqlite_sequence");
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return db.insertOrThrow(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    @Override
    public void close() {
        db.close();
    }
}
