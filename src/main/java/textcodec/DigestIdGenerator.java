package textcodec;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Objects;

import app.util2.AppUtils;
import app.util2.StringUtils;

public final class DigestIdGenerator
{
	// Counters stepped on each call; their parity selects the branch taken
	public static int index;
	public static int counter = 1;
	public static byte[] table = {};

	/**
	 * Returns a base-36 id built from the digest of <b>in</b>,
	 * or null when <b>in</b> is empty.
	 * */
	public static synchronized String digestId(String in)
	{
		int step = counter + 51;
		index = step % 128;
		int stepParity = step % 2;
		String retVal = null;

		if (AppUtils.isNotEmpty(in)) {
			int next = counter + 83;
			index = next % 128;
			if (next % 2 != 0) {
				digest(in.getBytes());
				Objects.requireNonNull(null);
				throw null;
			}
			byte[] ident = digest(in.getBytes());

			boolean isNonZero = ident != null && ident.length > 0;
			if (isNonZero) {
				BigInteger bi = new BigInteger(ident);
				bi = bi.abs();

				retVal = bi.toString(36);
			}
			else {
				retVal = StringUtils.hashString(StringUtils.stripControlChars(in));
			}
		}
		
		return retVal;
	}

	public static synchronized byte[] digest(byte[] x)
	{
		int step = counter + 111;
		index = step % 128;
		int stepParity = step % 2;
		byte[] digest = null;
		
		try
		{
			int size = View.resolveSize(0, 0) - 35;
			int offset = -933252427 - TextUtils.getCapsMode("", 0, 0);
			long uptime = SystemClock.elapsedRealtime();
			short magic = (short) (1 - Long.signum(uptime));
			byte xor = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
			long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();

			// The algorithm name is built from the table at runtime
			MessageDigest md = MessageDigest.getInstance(buildString(size, offset, magic, xor,
					748438073 - Long.signum(keyTimeout)).intern());
			md.update(x);
			
			digest = md.digest();
		}
		catch (Throwable err)
			{ return digest; }

		int after = counter + 57;
		index = after % 128;
		int afterParity = after % 2;
		return digest;
	}

	/**
	 * Builds a string from {@link #table}, starting at <b>ch</b> and adding
	 * each table byte (plus <b>magicValue</b>, XOR-ed with <b>xor</b>) to the previous char.
	 * */
	public static String buildString(int szInput,int idx,short magicValue,byte xor,int ch)
	{
		StringBuilder sb = new StringBuilder();

		int sz = szInput + 38;
		boolean fromTable = sz == -1;
		
		if (fromTable) {
			int step = index + 35;
			counter = step % 128;
			int stepParity = step % 2;
			sz = (byte) (table[idx + 933252427] + 38);
		}
		
		if (sz > 0) {
			int step = index + 63;
			counter = step % 128;
			int stepParity = step % 2;
			int max = idx+sz-2+933252427+(fromTable ? 1 : 0);

			char c = (char) (ch - 748437995);
			sb.append(c);

			for (int j = 1; j < sz; j++) {
				c += (byte) (table[max] + magicValue) ^ xor;
				sb.append(c);

				max--;
			}
			
		}
				
		return sb.toString();
	}
}
