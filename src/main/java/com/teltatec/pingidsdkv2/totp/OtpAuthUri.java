/*
 * Parses an otpauth URI into HOTP or TOTP parameters, computes one-time codes from them, and
 * writes them back out as a URI. The constructor checks the URI and fills the public fields.
 * currentWindow and computeCode then read period, digits, algorithm and secret. For HOTP,
 * currentWindow also advances the shared counter, so each call changes state. toString rebuilds a
 * URI from the same fields and Base32-encodes the secret with Base32.STANDARD's alphabet.
 */
package com.teltatec.pingidsdkv2.totp;

import android.net.Uri;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpAuthUri {
	public static class InvalidUriException extends Exception {
	}
	// values of type
	private static final int HOTP = 1;
	private static final int TOTP = 2;
	public int type;
	public String labelIssuer;
	public String issuer;
	public String account;
	public long counter;
	public byte[] secret;
	public String algorithm;
	public int digits;
	public int period;
	public static char[] steamAlphabet = new char[] {};

	public OtpAuthUri(Uri uri) throws InvalidUriException {
		if (uri == null)
			throw new InvalidUriException();
		
		if (uri.getScheme() == null || !uri.getScheme().equals("otpauth"))
			throw new InvalidUriException();
		
		if (uri.getAuthority() == null)
			throw new InvalidUriException();
		
		if (uri.getAuthority().equals("totp"))
			type = TOTP;
		else if (uri.getAuthority().equals("hotp"))
			type = HOTP;
		else
			throw new InvalidUriException();

		if (uri.getPath() == null)
			throw new InvalidUriException();
		// Only the first slash of the path is dropped. For example, "/Example:alice" gives
		// labelIssuer "Example" and account "alice", while "/alice" gives labelIssuer "" and
		// account "alice".
		String label = uri.getPath().replaceFirst("/", "");
		if (label.length() == 0)
			throw new InvalidUriException();

		int firstColon = label.indexOf(':');
		labelIssuer = firstColon >= 0 ? label.substring(0, firstColon) : "";
		issuer = uri.getQueryParameter("issuer");
		account = label.substring(firstColon >= 0 ? firstColon + 1 : 0);

		algorithm = uri.getQueryParameter("algorithm");
		if (algorithm == null)
			algorithm = "sha1";
		algorithm = algorithm.toUpperCase(Locale.US);
		try {
			// Creating the Mac here rejects an unsupported algorithm at parse time, so computeCode
			// can rely on it existing; "sha256" becomes "HmacSHA256".
			Mac.getInstance("Hmac" + algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new InvalidUriException();
		}

		try {
			String digitsParam = uri.getQueryParameter("digits");
			if (digitsParam == null)
				digitsParam = "6";
			digits = Integer.parseInt(digitsParam);
			// Digits must be 6 or 8 unless the label issuer equals the special-cased string tested
			// here; a non-numeric value rejects the URI in the catch below.
			if (!labelIssuer.equals("Steam") && !(digits == 6 || digits == 8))
				throw new InvalidUriException();
		} catch (NumberFormatException e) {
			throw new InvalidUriException();
		}

		try {
			String periodParam = uri.getQueryParameter("period");
			if (periodParam == null)
				periodParam = "30";
			period = Integer.parseInt(periodParam);
			// A zero or negative period quietly becomes 30 seconds, whereas a non-numeric one
			// rejects the URI.
			if (period <= 0)
				period = 30;
		} catch (NumberFormatException e) {
			throw new InvalidUriException();
		}

		if (type == HOTP) {
			try {
				String counterParam = uri.getQueryParameter("counter");
				if (counterParam == null)
					counterParam = "0";
				counter = Long.parseLong(counterParam);
			} catch (NumberFormatException e) {
				throw new InvalidUriException();
			}
		}

		try {
			// A missing secret makes Base32.decode fail on null, and any decoding failure is
			// caught here, so both surface as InvalidUriException.
			secret = Base32.decode(uri.getQueryParameter("secret"));
		} catch (Exception e) {
			throw new InvalidUriException();
		}

		// the image parameter is read but not used
		uri.getQueryParameter("image");
	}

	/**
	 * Returns a <code>CodeWindow</code> with a validity period of
	 * <code>this.period</code> that contains the current valid code. For HOTP, a
	 * new code is computed and the counter is advanced.
	 * 
	 * @return <code>CodeWindow</code> containing the current valid code.
	 */
	public CodeWindow currentWindow() {
		long currentTime = System.currentTimeMillis();
		CodeWindow window = null;
		switch (type) {
		case TOTP:
			// Example: at 95,000 ms with period 30, n is 3, so the window spans 90,000 to 120,000
			// ms and the chained one spans 120,000 to 150,000 ms.
			long n = currentTime / 1000 / period;
			window = new CodeWindow(computeCode(n), (n) * period * 1000, (n + 1) * period * 1000,
					new CodeWindow(computeCode(n + 1), (n + 1) * period * 1000, (n + 2) * period * 1000));
			break;
		case HOTP:
			// The counter is used before it is incremented, and the window simply runs for period
			// seconds from now.
			window = new CodeWindow(computeCode(counter++), currentTime, currentTime + (period * 1000));
			break;
		}
		// The clock is read again. The chained next window lets this lookup still succeed if time
		// crossed into the following step after currentTime was taken.
		return window.windowAt(System.currentTimeMillis());
	}

	/**
	 * The moving factor is written as 8 big-endian bytes and hashed. The low 4 bits of the last
	 * hash byte pick an offset, and the four bytes from there form a 31-bit value, with the top
	 * bit cleared by 0x7F. For digits 6 the modulus is 1,000,000, so a value of 1234 becomes
	 * "001234" after left-padding. On a key or algorithm failure the method prints the trace and
	 * returns an empty string.
	 */
	public final String computeCode(long movingFactor) {
		ByteBuffer counter = ByteBuffer.allocate(8);
		counter.putLong(movingFactor);
		int modulus = 1;
		for (int i = digits; i > 0; i--)
			modulus *= 10;

		try {
			Mac mac = Mac.getInstance("Hmac" + algorithm);
			mac.init(new SecretKeySpec(secret, "Hmac" + algorithm));
			byte[] hash = mac.doFinal(counter.array());
			int offset = hash[hash.length - 1] & 0x0F;
			int truncatedHash = (hash[offset] & 0x7F) << 24 //
					| (hash[offset + 1] & 0xFF) << 16 //
					| (hash[offset + 2] & 0xFF) << 8 //
					| (hash[offset + 3] & 0xFF);

			if (labelIssuer.equals("Steam")) {
				String code = "";
				for (int i = 0; i < digits; i++) {
					// Each character takes the remainder by the alphabet size before dividing, so
					// the characters come from successive base-N positions of the value.
					code += steamAlphabet[truncatedHash % steamAlphabet.length];
					truncatedHash /= steamAlphabet.length;
				}
				return code;
			} else {
				String code = Integer.toString(truncatedHash % modulus);
				while (code.length() != digits)
					code = "0" + code;
				return code;
			}
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public String toString() {
		String label = !labelIssuer.equals("") ? labelIssuer + ":" + account : account;
		Uri.Builder uri = new Uri.Builder().scheme("otpauth").path(label);
		// Base32-encode the secret
		String encodedSecret = "";
		if (secret.length != 0) {
			// Keeps secret.length * 8 below from overflowing int.
			if (secret.length >= (1 << 28))
				throw new IllegalArgumentException();
			Base32 base32 = Base32.STANDARD;
			// Rounds the bit count up to whole characters: a 10-byte secret gives 80 bits and 16
			// characters, and 1 byte gives 8 bits and 2 characters.
			int outputLength = (secret.length * 8 + base32.bitsPerChar - 1) / base32.bitsPerChar;
			StringBuilder result = new StringBuilder(outputLength);
			int buffer = secret[0];
			int next = 1;
			int bitsLeft = 8;
			while (bitsLeft > 0 || next < secret.length) {
				if (bitsLeft < base32.bitsPerChar) {
					if (next < secret.length) {
						buffer <<= 8;
						buffer |= (secret[next++] & 0xFF);
						bitsLeft += 8;
					} else {
						// Once the bytes run out, the remaining bits are shifted left with zeros
						// to fill the last character; for a single byte, the 3 leftover bits get 2
						// zero bits.
						int pad = base32.bitsPerChar - bitsLeft;
						buffer <<= pad;
						bitsLeft += pad;
					}
				}
				bitsLeft -= base32.bitsPerChar;
				// The mask keeps only the low bits, which drops any sign extension from the first
				// byte being loaded signed.
				result.append(base32.alphabet[(buffer >> bitsLeft) & base32.mask]);
			}
			encodedSecret = result.toString();
		}
		uri.appendQueryParameter("secret", encodedSecret);
		uri.appendQueryParameter("issuer", issuer != null ? issuer : labelIssuer);
		uri.appendQueryParameter("algorithm", algorithm);
		uri.appendQueryParameter("digits", Integer.toString(digits));
		uri.appendQueryParameter("period", Integer.toString(period));
		switch (type) {
		case TOTP:
			uri.authority("totp");
			break;
		case HOTP:
			uri.authority("hotp");
			// Writes counter + 1 rather than the current counter value.
			uri.appendQueryParameter("counter", Long.toString(counter + 1));
			break;
		}
		return uri.build().toString();
	}
}
