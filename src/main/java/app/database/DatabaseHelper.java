/*
 * Opens the app's SQLite database under a name built at runtime by decodeName, at schema version
 * 1. On first creation onCreate hands the new database to TaskRepository.createTables. On a
 * version change onUpgrade drops and recreates the tables through TaskRepository, so stored rows
 * are not migrated. Each method also advances the static counters flowState and flowSeed, and all
 * instances share them.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.d_2;

import java.util.Objects;

public final class DatabaseHelper extends SQLiteOpenHelper {

    // Counters driving the branches below; some parities throw.
    public static int flowState;
    /**
     * flowSeed starts at 1 and flowState at 0; each update takes one counter plus a constant,
     * modulo 128, and writes it into the other, so both stay within 0 to 127.
     */
    public static int flowSeed = 1;
    /**
     * Encoded bytes read by decodeName: one entry supplies the output length and later entries are
     * walked backwards, one per character.
     */
    public static byte[] nameData = {};

    /**
     * The name is decoded again on each construction; a null cursor factory selects SQLite's
     * default cursors, and the version 1 passed here is what SQLiteOpenHelper compares with the
     * stored version to decide whether onUpgrade runs.
     */
    public DatabaseHelper(Context context) { super(context, decodeName(), (SQLiteDatabase.CursorFactory) null, 1); }

    // The database name is decoded at runtime from nameData.
    private static String decodeName() {
        int adjust = 0;
        int offset = TextUtils.getOffsetBefore("", 0) - 55;
        int index = ExpandableListView.getPackedPositionChild(0L) - 1281155911;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short shift = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
        byte key = (byte) (View.MeasureSpec.getSize(0) + 66);
        int base = (ViewConfiguration.getFadingEdgeLength() >> 16) - 122849490;
        StringBuilder builder = new StringBuilder();
        int length = offset + 54;
        int lengthFromData;
        if ((length == -1 ? 46 : 21) != 46) {
            lengthFromData = 0;
        } else {
            int state = flowSeed + 77;
            flowState = state % 128;
            int parity = state % 2;
            lengthFromData = 1;
        }
        if (lengthFromData != 0) {
            int state = flowState + 87;
            flowSeed = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            length = (byte) (nameData[index + 1281155912] + 54);
        }
        if ((length > 0 ? 19 : 75) != 75) {
            int start = d_2.a(index, length, -2, 1281155912);
            if (lengthFromData == 1) {
                int seed = flowSeed;
                int state = seed + 29;
                flowState = state % 128;
                int parity = state % 2;
                int nextState = seed + 97;
                flowState = nextState % 128;
                int nextParity = nextState % 2;
                adjust = 1;
            }
            int position = start + adjust;
            // The first character comes from base plus a constant, not from nameData, so a length
            // of 1 yields a single character.
            char current = (char) (base + 122849592);
            builder.append(current);
            int count = 1;
            while ((count < length ? 14 : 52) == 14) {
                int state = flowState + 15;
                flowSeed = state % 128;
                int parity = state % 2;
                // Each later character is the previous one plus the data byte after adding shift
                // and XORing with key, so one wrong byte changes every character after it;
                // position moves backwards through nameData.
                current += (byte) (nameData[position] + shift) ^ key;
                builder.append(current);
                count++;
                position--;
            }
        }
        // Interning returns one shared String instance for every equal decoded name.
        return builder.toString().intern();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int state = flowSeed + 109;
        flowState = state % 128;
        int marker = state % 2 != 0 ? 30 : 87;

        // Builds the schema when SQLiteOpenHelper first creates the database file.
        TaskRepository.createTables(db);

        if (marker != 30) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int state = flowState + 57;
        flowSeed = state % 128;
        int parity = state % 2;
        int returnFlag = 1;
        if ((parity == 0 ? 68 : 1) != 1) {
            TaskRepository.dropTables(db);
            TaskRepository.createTables(db);
            int quotient = 78 / 0;
        } else {
            // Dropping comes before creating so the new tables start empty; oldVersion and
            // newVersion are not consulted, so any version change has the same effect.
            TaskRepository.dropTables(db);
            TaskRepository.createTables(db);
        }
        int next = flowSeed + 15;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : returnFlag) != 0) {
            return;
        }
        Objects.requireNonNull(null);
        throw null;
    }
}
