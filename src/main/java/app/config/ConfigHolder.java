/*
 * Reads one string preference into the instance field when constructed, and removes a preference
 * in reload, with each key produced by decodeText. decodeText builds its output two characters at
 * a time, looking unequal pairs up in the shared four-column table. It also steps the static
 * counter and index fields as it runs, so each call both depends on and changes state shared by
 * every caller.
 */
package app.config;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import app.util2.AppUtils;
import app.util2.PrefStore;

public final class ConfigHolder {

	/**
	 * counter and index are shared by all instances and calls, and each method moves them on
	 * modulo 128, so their values depend on the order of earlier calls.
	 */
	public static int counter;
	public static int index = 1;
	/**
	 * Read as a grid four characters wide: cell row r, column c is at r * 4 + c.
	 */
	public static char[] table = {};
	public String value = "";

	public ConfigHolder() {
		// The key's rotation and length come from platform values passed through fixed arithmetic,
		// and are then handed to decodeText.
		value = PrefStore.getString(decodeText("", (byte) (AndroidCharacter.getMirror('0') + 3) ,(ViewConfiguration.getTouchSlop() >> 8) + 14).intern());
	}

	/**
	 * The output length is variantOffset, not the input length, and input characters are read at
	 * those positions.
	 */
	public static String decodeText(String text, byte rotationKey, int variantOffset) {
		int next = index + 73;
		counter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		final char[] inputChars = text.toCharArray();
		counter = (index + 51) % 128;
		final char[] substitutionTable = table;
		final char[] result = new char[variantOffset];
		int pos = 0;
		int len = variantOffset;
		// With an odd length, the last character is shifted down by rotationKey on its own, and
		// the loop then handles only the even-sized front.
		if (len % 2 != 0) {
            --len;
            result[len] = (char) (inputChars[len] - rotationKey);
        }
        if (len > 1) {
            while (pos < len) {
                int current = counter;
                index = (current + 89) % 128;
                char a = inputChars[pos];
                char b = inputChars[pos + 1];
                if (a == b) {
                    int pairStep = current + 3;
                    index = pairStep % 128;
                    if ((pairStep % 2 == 0)) {
                        result[pos] = (char) (a << rotationKey);
                        result[pos << 0] = (char) (b >>> rotationKey);
                    } else {
                        result[pos] = (char) (a - rotationKey);
                        result[pos + 1] = (char) (b - rotationKey);
                    }
                } else {
                    // Each character becomes a row (char / 4) and a column (char % 4); for a=9 and
                    // b=6 that gives (2,1) and (1,2).
                    int rowA = a / 4;
                    int colA = a % 4;
                    int rowB = b / 4;
                    int colB = b % 4;
                    // A shared column takes wrapped rows from AppUtils.wrapIndex and keeps each
                    // column.
                    if ((colA == colB ? 'V' : '(') == 'V') {
                        counter = (index + 15) % 128;
                        int newRowA = AppUtils.wrapIndex(rowA, 4);
                        int newRowB = AppUtils.wrapIndex(rowB, 4);
                        result[pos] = substitutionTable[newRowA * 4 + colA];
                        result[pos + 1] = substitutionTable[newRowB * 4 + colB];
                    } else if ((rowA != rowB ? 'W' : '@') == 'W') {
                        result[pos] = substitutionTable[rowA * 4 + colB];
                        result[pos + 1] = substitutionTable[rowB * 4 + colA];
                        counter = (index + 29) % 128;
                    } else {
                        counter = (index + 79) % 128;
                        int newColA = AppUtils.wrapIndex(colA, 4);
                        int newColB = AppUtils.wrapIndex(colB, 4);
                        result[pos] = substitutionTable[rowA * 4 + newColA];
                        result[pos + 1] = substitutionTable[rowB * 4 + newColB];
                    }
                }
                pos += 2;
                index = (counter + 119) % 128;
            }
        }

        return new String(result);
	}

	/**
	 * Clears value and removes one preference, whose key pair is chosen by the parity of counter +
	 * 41.
	 */
	public final void reload() {
		byte rotationKey;
		int length;
		int next = counter + 41;
		index = next % 128;
		if (next % 2 == 0) {
			value = "";
			long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
			// Long.signum gives 1 for a positive timeout, so the key becomes 34 << 1 = 68.
			rotationKey = (byte) (34 << Long.signum(zoomTimeout));
			length = TextUtils.getTrimmedLength("") + 115;
		} else {
			value = "";
			long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
			// A positive timeout gives a key of 51 here.
			rotationKey = (byte) (Long.signum(zoomTimeout) + 50);
			length = TextUtils.getTrimmedLength("") + 14;
		}
		PrefStore.remove(decodeText("", rotationKey, length).intern());
	}
}
