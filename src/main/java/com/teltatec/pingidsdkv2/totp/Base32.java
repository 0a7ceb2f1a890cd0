package com.teltatec.pingidsdkv2.totp;

import java.util.HashMap;
import java.util.Locale;

public class Base32 {
	public static final Base32 STANDARD = new Base32("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567");
	public char[] alphabet;
	public int bitsPerChar;
	public int mask;
	public HashMap<Character, Integer> charIndex;

	/**
	 * Generates a Base32 implementation with a custom alphabet. To get a standard
	 * Base32 instance, get the constant <code>Base32.STANDARD</code>.
	 * 
	 * @param alphabet
	 *            The alphabet for the Base32 implementation. The length of this
	 *            alphabet has to be a power of two.
	 */
	public Base32(String alphabet) {
		this.alphabet = alphabet.toCharArray();
		this.mask = this.alphabet.length - 1;
		this.bitsPerChar = Integer.numberOfTrailingZeros(this.alphabet.length);
		this.charIndex = new HashMap<Character, Integer>();
		for (int i = 0; i < this.alphabet.length; i++)
			this.charIndex.put(this.alphabet[i], i);
	}

	public static class DecodingException extends Exception {
		public DecodingException(String message) {
			super(message);
		}
	}

	public static byte[] decode(String input) throws DecodingException {
		Base32 base32 = STANDARD;
		// sanitize
		input = input.trim().replaceAll("-", "").replaceAll(" ", "").replaceFirst("", "")
				.toUpperCase(Locale.US);
		// create output buffer
		byte[] output = new byte[input.length() * base32.bitsPerChar / 8];
		char[] chars = input.toCharArray();
		int buffer = 0;
		int bitsLeft = 0;
		int count = 0;
		for (char c : chars) {
			// reject characters outside the alphabet
			if (!base32.charIndex.containsKey(c))
				throw new DecodingException("Illegal character: " + c);
			// append bits to buffer
			buffer <<= base32.bitsPerChar;
			buffer |= base32.charIndex.get(c) & base32.mask;
			bitsLeft += base32.bitsPerChar;
			// if buffer contains a full byte, append it to output
			if (bitsLeft >= 8) {
				output[count] = (byte) (buffer >> (bitsLeft - 8));
				bitsLeft -= 8;
				count++;
			}
		}
		return output;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
