/*
 * Decodes strings with a digraph substitution over a key table. The static initializer loads the
 * table and modulus, then decodes one string and compiles it into PATTERN. The static counters
 * step as decoding runs but feed nothing into the output.
 */
package textcodec;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.util.regex.Pattern;

import app.util2.AppUtils;

public final class StringDecoder
{
	public static char[] key;

	public static char modulus;

	// Counters stepped while decoding
	public static int counter = 1;

	public final static Pattern PATTERN;

	public static int lastCounter;

	static {
		// This must run first, since decode reads key and modulus.
		initKeys();
		String cryptIt = decode("",(byte) (29 - Color.alpha(0)),38 - (ViewConfiguration.getPressedStateDuration() >> 16));
		PATTERN = Pattern.compile(cryptIt.intern());
		int next = counter + 3;
		lastCounter = next % 128;
		int parity = next % 2;
	}

	/**
	 * Decodes <b>src</b> pair by pair over the {@link #key} table
	 * (a digraph substitution with {@link #modulus} columns).
	 * */
	public static String decode(String src,byte offset,int srcLen)
	{
		char[] srcArray = ((char[]) src.toCharArray());
		int start = lastCounter + 7;
		counter = start % 128;
		int startParity = start % 2;
		char[] encodedKey = key;
		char mp = modulus;
		char[] decrypted = new char[srcLen];

		boolean sourceLenIsEven = srcLen % 2 == 0;
		// With an odd length, the last char has no partner, so it is only shifted back by offset.
		if (!sourceLenIsEven) {
			int dstIndex = srcLen - 1;
			decrypted[dstIndex] = (char) (srcArray[dstIndex] - (char) offset);
		}

		boolean srcLenIsLessThan2 = srcLen <= 1;
		if (!srcLenIsLessThan2) {
			int loopStart = lastCounter + 65;
			counter = loopStart % 128;
			int loopParity = loopStart % 2;

			// The bound uses srcLen, not the length of src, so src must hold at least srcLen
			// chars.
			for (int i = 0; i < (srcLen - (srcLen % 2)); i += 2) {
				int current = counter;
				int step = current + 123;
				lastCounter = step % 128;
				int stepParity = step % 2;
				char ch1 = srcArray[i];
				char ch2 = srcArray[i + 1];

				if (ch1 == ch2) {
					decrypted[i] = (char) (ch1 - (char) offset);
					decrypted[i + 1] = (char) (ch2 - (char) offset);
				}
				else {
					// Each char value names a table cell; for example, with modulus 5, char 12 is
					// row 2, column 2.
					int row1 = ch1 / mp;
					int row2 = ch2 / mp;

					int col1 = ch1 % mp;
					int col2 = ch2 % mp;

					if (col1 == col2) {
						row1 = AppUtils.wrapIndex(row1,mp);
						row2 = AppUtils.wrapIndex(row2,mp);

						decrypted[i] = encodedKey[row1 * mp + col1];
						decrypted[i + 1] = encodedKey[row2 * mp + col2];
					}
					else {
						
						if (row1 == row2) {
							current += 3;
							lastCounter = current % 128;
							int rowParity = current % 2;
							col1 = AppUtils.wrapIndex(col1,mp);
							col2 = AppUtils.wrapIndex(col2,mp);
							decrypted[i] = encodedKey[row1 * mp + col1];
							decrypted[i + 1] = encodedKey[row2 * mp + col2];
						}
						else {
							// When row and column both differ, each char takes the cell in its own
							// row and its partner's column.
							decrypted[i] = encodedKey[row1 * mp + col2];
							decrypted[i + 1] = encodedKey[row2 * mp + col1];
						}
					}
				}
			}
		}
		
		return new String(decrypted);
	}

	public static void initKeys()
	{
		key = new char[] {};
		modulus = (char) 5;
	}
}
