package textcodec;

import app.util.ViewHelpers;

/**
 * Decodes strings masked with a 64-bit key.
 * */
public final class KeyedStringDecoder
{
	// Counters stepped on each call; their parity selects the branch taken
	public static int lastState;
	public static int counter = 1;

	/**
	 * Decodes <b>src</b>; the first 4 decoded chars mask the rest
	 * and are not part of the result.
	 * */
	public static String decryptString(String src)
	{
		int current = counter;
		int step = current + 47;
		lastState = step % 128;
		int stepParity = step % 2;
		int next = current + 23;
		lastState = next % 128;
		char[] chars;
		if (next % 2 != 0) {
			chars = src.toCharArray();
			int failure = 84 / 0;
		}
		else {
			chars = src.toCharArray();
		}

		char[] encrypt = ViewHelpers.permuteChars(token,chars);
		int after = lastState + 101;
		counter = after % 128;
		int afterParity = after % 2;

		// Unmask each char after the first 4 in-place:
		for (int i = 4; i < encrypt.length; i++) {
			char cipherChar = encrypt[i];
			int nonceIdx = i % 4;

			int c1 = cipherChar ^ (char) encrypt[nonceIdx];
			char nonceChar = (char) ((((long)(i - 4)) * token));
			int c2 = c1 ^ nonceChar;

			encrypt[i] = (char) c2;
		}

		return new String(encrypt,4,encrypt.length - 4);
	}

	/**
	 * The 64-bit key used to unmask the chars.
	 * */
	private static final long token = 4876735218437770803L;
}
