/*
 * Provides a generic table-level data access layer: subclasses turn cursor rows into T (readRow)
 * and supply schema hooks, while the final methods count, query, check existence, insert, update
 * and delete rows in the table named by tableName. Reads go through openDatabase and writes
 * through writable; both call openerRef.open() and return null after reporting DB_ERROR if it
 * throws. Most methods catch exceptions, report DB_ERROR through EventLogger and fall back to an
 * empty list, zero, -1 or false instead of throwing. Nearly every method advances the static
 * tickCount and tockCount, kept in 0..127 by modulo 128, and several branch on the parity of the
 * new value.
 */
package app.core2;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.util2.AppUtils;

/**
 * T is the row type built by readRow and returned by queryList, query and findFirst.
 */
public abstract class BaseDao<T> {
    // Shared counters updated on every call; their parity selects between branches.
    public static int tickCount;
    public static int tockCount = 1;
    /**
     * decode indexes gridTable and unscramble indexes charTable, so both tables must be filled
     * before those lookups run.
     */
    public static char[] charTable = {};
    public static char[] gridTable = {};
    public String tableName;
    public DatabaseOpener openerRef;

    public BaseDao(String tableName, DatabaseOpener openerRef) {
        // Color.red(0) is 0, so the offset passed is 127; the interned result is discarded.
        unscramble(127 - Color.red(0), null, null, "").intern();
        this.tableName = tableName;
        this.openerRef = openerRef;
    }

    // Digraph substitution over a 5x5 character grid.
    public static String decode(String text, byte shift, int length) {
        // Both counters are derived from one snapshot of tickCount; with tickCount 0, tockCount
        // becomes 47 and then 29, and because 29 is odd the decoding branch runs.
        int counter = tickCount;
        int step = counter + 47;
        tockCount = step % 128;
        int step2 = counter + 29;
        tockCount = step2 % 128;
        if (step2 % 2 != 0) {
            char[] input = text.toCharArray();
            char[] grid = gridTable;
            char[] output = new char[length];
            // An odd length leaves the last character unpaired, so it is only shifted down and the
            // pair loop covers the even prefix; for length 5, output[4] is input[4] minus shift
            // and the pairs are 0-1 and 2-3.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                for (int i = 0; i < length; i += 2) {
                    char first = input[i];
                    int next = i + 1;
                    char second = input[next];
                    // Two equal characters are not looked up in the grid; each is just shifted
                    // down by shift.
                    if (first == second) {
                        output[i] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    } else {
                        // Each character's value picks a grid cell as row = value / 5 and column =
                        // value % 5, e.g. 12 gives row 2, column 2, and cells are read back at row
                        // * 5 + column.
                        int row1 = first / 5;
                        int col1 = first % 5;
                        int row2 = second / 5;
                        int col2 = second % 5;
                        // In the same column, rows are remapped through AppUtils.wrapIndex with
                        // width 5 while the columns stay fixed.
                        if (col1 == col2) {
                            int step3 = tockCount + 1;
                            tickCount = step3 % 128;
                            int shiftedRow1 = AppUtils.wrapIndex(row1, 5);
                            int shiftedRow2 = AppUtils.wrapIndex(row2, 5);
                            output[i] = grid[shiftedRow1 * 5 + col1];
                            output[next] = grid[shiftedRow2 * 5 + col2];
                        } else if (row1 == row2) {
                            int step3 = tickCount + 45;
                            tockCount = step3 % 128;
                            int shiftedCol1 = AppUtils.wrapIndex(col1, 5);
                            int shiftedCol2 = AppUtils.wrapIndex(col2, 5);
                            output[i] = grid[row1 * 5 + shiftedCol1];
                            output[next] = grid[row2 * 5 + shiftedCol2];
                        } else {
                            // Otherwise each character takes its partner's column in its own row;
                            // values 7 (row 1, column 2) and 13 (row 2, column 3) yield grid[8]
                            // and grid[12].
                            output[i] = grid[row1 * 5 + col2];
                            output[next] = grid[row2 * 5 + col1];
                        }
                    }
                }
            }
            return new String(output);
        }
        text.toCharArray();
        Objects.requireNonNull(null);
        throw null;
    }

    /**
     * Builds the result back to front: chars[0] comes from the last byte. Each signed byte has
     * offset added before it indexes charTable, and 37 is subtracted from the table entry.
     */
    public static String unscramble(int offset, int[] unusedTable, String unusedText, String data) {
        try {
            byte[] bytes = data.getBytes("");
            char[] table = charTable;
            int step = tickCount + 47;
            int next = tockCount = step % 128;
            int length = bytes.length;
            char[] chars = new char[length];
            int step2 = next + 121;
            tickCount = step2 % 128;
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (table[bytes[length - 1 - i] + offset] - 37);
            }
            return new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to countWhere with no ordering, so the result is the number of matching rows, or 0
     * after a reported failure.
     */
    public final int count(String selection, String[] selectionArgs) {
        int step = tockCount + 23;
        tickCount = step % 128;
        boolean odd = step % 2 != 0;
        int count = countWhere(selection, selectionArgs, null);
        if (odd) {
            int unused = 72 / 0;
        }
        return count;
    }

    /**
     * Reads every matching row through readRow into an ArrayList; a positive limit is passed as
     * its decimal string, and zero or a negative limit passes null.
     */
    public final List<T> queryList(String selection, String[] selectionArgs, String orderBy, String extra, int limit) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = null;
        boolean failed = false;
        try {
            try {
                cursor = openDatabase().queryOrdered(tableName, null, selection, selectionArgs, null, orderBy,
                        limit > 0 ? String.valueOf(limit) : null);
                // moveToFirst is false for an empty result, which leaves the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        list.add(readRow(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                EventLogger.report(AnalyticsEvent.DB_ERROR, true);
                failed = true;
            }
        } catch (Throwable thrown) {
            if (cursor != null && !cursor.isClosed()) {
                int step = tockCount + 99;
                tickCount = step % 128;
                boolean odd = step % 2 != 0;
                cursor.close();
                if (odd) {
                    int unused = 94 / 0;
                }
            }
            throw thrown;
        }
        // On success the cursor is non-null and is closed here if it is still open.
        if (!failed) {
            if (!cursor.isClosed()) {
                cursor.close();
                return list;
            }
            return list;
        }
        // After a failure the cursor may be null (the query itself failed) or already closed, so
        // it is checked before closing.
        if (cursor == null || cursor.isClosed()) {
            return list;
        }
        int step = tickCount + 93;
        tockCount = step % 128;
        cursor.close();
        return list;
    }

    /**
     * Inserts every value set inside one transaction, and an empty list returns without opening
     * the database.
     */
    public final void insertAll(ArrayList<ContentValues> list) {
        int step = tockCount + 31;
        tickCount = step % 128;
        Database database = null;
        if (step % 2 == 0) {
            if (list.size() > 0) {
                boolean failed = false;
                try {
                    try {
                        database = writable();
                        database.beginTransaction();
                        Iterator<ContentValues> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            int step2 = tickCount + 5;
                            tockCount = step2 % 128;
                            ContentValues values = iterator.next();
                            // A failing row is reported and skipped, so the remaining rows are
                            // still inserted and the transaction is still marked successful.
                            try {
                                database.insert(tableName, values);
                            } catch (Exception e) {
                                EventLogger.report(AnalyticsEvent.DB_ERROR, true);
                            }
                        }
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        EventLogger.report(AnalyticsEvent.DB_ERROR, true);
                        failed = true;
                    }
                } catch (Throwable thrown) {
                    if (database != null) {
                        database.endTransaction();
                        int step2 = tickCount + 59;
                        tockCount = step2 % 128;
                    }
                    throw thrown;
                }
                // The transaction opened by beginTransaction is ended on every path that began
                // one.
                if (!failed) {
                    int step2 = tockCount + 77;
                    tickCount = step2 % 128;
                    database.endTransaction();
                    return;
                }
                // database is null when writable failed, in which case no transaction was begun
                // and none is ended.
                if (database != null) {
                    database.endTransaction();
                    return;
                }
                return;
            }
            return;
        }
        list.size();
        Objects.requireNonNull(null);
        throw null;
    }

    /**
     * Counts matching rows by projecting a single column and reading cursor.getCount(); returns 0
     * after a reported failure.
     */
    public final int countWhere(String selection, String[] selectionArgs, String orderBy) {
        int step = tockCount + 71;
        tickCount = step % 128;
        Cursor cursor = null;
        int count = 0;
        boolean failed = false;
        try {
            try {
                cursor = openDatabase()
                        .query(tableName,
                        new String[]{decode("",
                        (byte) (TextUtils.indexOf("", "", 0, 0) + 36),
                        10 - AndroidCharacter.getEastAsianWidth('0')).intern()}, selection, selectionArgs, null);
                count = cursor.getCount();
            } catch (Exception e) {
                EventLogger.report(AnalyticsEvent.DB_ERROR, true);
                failed = true;
            }
        } catch (Throwable thrown) {
            if (cursor != null && !cursor.isClosed()) {
                int step2 = tickCount + 49;
                tockCount = step2 % 128;
                cursor.close();
            }
            throw thrown;
        }
        // On success the cursor is closed here if it is still open.
        if (!failed) {
            if (!cursor.isClosed()) {
                cursor.close();
                return count;
            }
            return count;
        }
        // A non-null cursor on the failure path means the query ran but getCount threw.
        if (cursor != null) {
            int step2 = tockCount + 91;
            tickCount = step2 % 128;
            if (cursor.isClosed()) {
                return count;
            }
            int step3 = tickCount + 55;
            tockCount = step3 % 128;
            if (step3 % 2 != 0) {
                cursor.close();
                return count;
            }
            cursor.close();
            Objects.requireNonNull(null);
            throw null;
        }
        return count;
    }

    /**
     * Delegates to queryList without the extra argument; results and failure behaviour are those
     * of queryList.
     */
    public final List<T> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        int step = tickCount + 73;
        tockCount = step % 128;
        List<T> list;
        if (step % 2 != 0) {
            list = queryList(selection, selectionArgs, orderBy, null, limit);
        } else {
            list = queryList(selection, selectionArgs, orderBy, null, limit);
            int unused = 45 / 0;
        }
        return list;
    }

    /**
     * Returns null when opening fails, so callers that chain a query onto it hit a
     * NullPointerException that their own catch reports.
     */
    public final Database openDatabase() {
        int step = tickCount + 17;
        tockCount = step % 128;
        try {
            return openerRef.open();
        } catch (Exception e) {
            EventLogger.report(AnalyticsEvent.DB_ERROR, true);
            return null;
        }
    }

    /**
     * Returns the id from Database.insert, or -1 when opening or inserting throws.
     */
    public final long insertRow(ContentValues values) {
        int step = tockCount + 63;
        tickCount = step % 128;
        try {
            return writable().insert(tableName, values);
        } catch (Exception e) {
            EventLogger.report(AnalyticsEvent.DB_ERROR, true);
            return -1L;
        }
    }

    /**
     * Returns true only when at least one row was deleted; a failure is reported and also returns
     * false.
     */
    public final boolean deleteWhere(String selection, String[] selectionArgs) {
        int step = tickCount + 69;
        tockCount = step % 128;
        boolean deleted;
        try {
            deleted = writable().delete(tableName, selection, selectionArgs) > 0;
        } catch (Exception e) {
            EventLogger.report(AnalyticsEvent.DB_ERROR, true);
            int step2 = tockCount + 117;
            tickCount = step2 % 128;
            return false;
        }
        if (!deleted) {
            int step2 = tockCount + 65;
            tickCount = step2 % 128;
            return false;
        }
        int step2 = tickCount + 105;
        tockCount = step2 % 128;
        return true;
    }

    /**
     * An empty or null orderBy becomes null, and the query is capped at one row.
     */
    public final T findFirst(String selection, String[] selectionArgs, String orderBy) {
        String order;
        if (TextUtils.isEmpty(orderBy)) {
            int counter = tickCount;
            int step = counter + 11;
            tockCount = step % 128;
            int step2 = counter + 119;
            tockCount = step2 % 128;
            order = null;
        } else {
            order = orderBy;
        }
        // queryList builds and returns an ArrayList on every path, which this cast relies on.
        ArrayList<T> list = (ArrayList<T>) queryList(selection, selectionArgs, order, null, 1);
        if (list.size() > 0) {
            return list.get(0);
        }
        // No match and a failed query both yield null.
        return null;
    }

    /**
     * Opens through the same openerRef.open() call as openDatabase and likewise returns null after
     * reporting a failure.
     */
    public final Database writable() {
        int step = tickCount + 9;
        tockCount = step % 128;
        Database database;
        try {
            database = openerRef.open();
        } catch (Exception e) {
            EventLogger.report(AnalyticsEvent.DB_ERROR, true);
            return null;
        }
        int step2 = tockCount + 31;
        tickCount = step2 % 128;
        return database;
    }

    /**
     * Returns true only when at least one row changed; failures are reported and return false.
     */
    public final boolean updateWhere(ContentValues values, String selection, String[] selectionArgs) {
        int step = tickCount + 3;
        tockCount = step % 128;
        boolean updated;
        try {
            updated = writable().update(tableName, values, selection, selectionArgs) > 0;
        } catch (Exception e) {
            EventLogger.report(AnalyticsEvent.DB_ERROR, true);
            return false;
        }
        if (!updated) {
            return false;
        }
        int step2 = tickCount + 95;
        tockCount = step2 % 128;
        return true;
    }

    /**
     * Reports whether any row matches by checking that the single-column query returned at least
     * one row; false after a failure.
     */
    public final boolean exists(String selection, String[] selectionArgs) {
        int step = tickCount + 17;
        tockCount = step % 128;
        boolean found = false;
        Cursor cursor = null;
        boolean hasRows = false;
        boolean failed = false;
        try {
            try {
                cursor = openDatabase()
                        .queryOrdered(tableName,
                        new String[]{decode("",
                        (byte) (TextUtils.indexOf("", "", 0, 0) + 36),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6).intern()}, selection, selectionArgs, null,
                        null, null);
                hasRows = cursor.getCount() > 0;
            } catch (Exception e) {
                EventLogger.report(AnalyticsEvent.DB_ERROR, true);
                failed = true;
            }
        } catch (Throwable thrown) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw thrown;
        }
        // On success, found mirrors hasRows before the cursor is closed.
        if (!failed) {
            if (hasRows) {
                int step2 = tickCount + 121;
                tockCount = step2 % 128;
                found = true;
            } else {
                found = false;
            }
            int step2 = tockCount + 91;
            tickCount = step2 % 128;
            if (step2 % 2 != 0) {
                boolean closed = cursor.isClosed();
                int unused = 66 / 0;
                if (closed) {
                    return found;
                }
            } else if (cursor.isClosed()) {
                return found;
            }
            cursor.close();
            return found;
        }
        // A non-null cursor here means the query ran but getCount threw.
        if (cursor != null) {
            int step2 = tockCount + 5;
            tickCount = step2 % 128;
            if (step2 % 2 == 0) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return found;
            }
            cursor.isClosed();
            throw null;
        }
        return found;
    }

    /**
     * Receives the database and a version number for migrating this table.
     */
    public abstract void onMigrate(Database database, int version);

    /**
     * Called by queryList once per row with the cursor already positioned; queryList advances the
     * cursor itself.
     */
    public abstract T readRow(Cursor cursor);

    /**
     * Receives the database so the subclass can create its table.
     */
    public abstract void onCreate(Database database);

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
