/*
 * Holds the state of one download: id, retry count, byte totals, pause flag, target file, status,
 * callback and scheduler. toString builds its labels with decryptString. The accessors and
 * decryptString step the static stateA and stateB fields, which are shared across every instance.
 */
package app.download;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.URLUtil;

import com.galbevel.connect.core.internal.filemanager.download.exceptions.DownloadException;

import app.connect.ArrayCopier;

import app.lifecycle.Scheduler;

import state.DownloadState;

import java.io.File;
import java.util.Objects;

public final class DownloadTask {

	public static int stateA;
	public static int stateB = 1;
	public static char[] keyChars = {};
	public long downloadId;
	public int retryCount;
	public long totalBytes;
	public long downloadedBytes;
	public boolean paused;
	public File targetFile;
	public DownloadException status;
	public DownloadState callback;
	public Scheduler scheduler;

	/**
	 * indices holds start, length, shift and extra, in that order. The method copies length
	 * characters from keyChars starting at start, then applies each step in turn: a byte-driven
	 * recurrence when text is non-null, a rotation when extra > 0, reversal when reverse is set,
	 * and a subtraction when shift > 0.
	 */
	public static String decryptString(int[] indices, boolean reverse, String text) {
		try {
			byte[] bytes = null;
			if (text != null) {
				stateB = (stateA + 75) % 128;
				bytes = text.getBytes("");
				stateB = (stateA + 29) % 128;
			}
			int start = indices[0];
			int length = indices[1];
			int shift = indices[2];
			int extra = indices[3];

			char[] chars = keyChars;
			char[] decoded = new char[length];
			System.arraycopy(chars, start, decoded, 0, length);

			char[] temp = decoded;
			if (bytes != null) {
				int next = stateB + 57;
				stateA = next % 128;
				temp = new char[length];
				char prev = 0;
				// an odd counter leaves the first character unset
				for (int i = next % 2 != 0 ? 1 : 0; ((i < length ? 'G' : 'W') == 'G'); ++i) {
					if (bytes[i] == 1) {
						stateA = (stateB + 63) % 128;
						// Each output is twice the copied char, plus one when the byte is 1, minus
						// the previous output; with decoded 5, prev 3 and byte 1, that gives 1 +
						// 10 - 3 = 8.
						temp[i] = (char) ((1 + (decoded[i] << 1)) - prev);
					} else {
						temp[i] = (char) ((decoded[i] << 1) - prev);
					}
					prev = temp[i];
				}
			}
			decoded = temp;
			if (extra > 0) {
				char[] shifted = new char[length];
				ArrayCopier.rotate(decoded, 0, shifted, 0, length, length, extra, shifted, 0, decoded, extra, shifted, extra, decoded, 0);
			}
			if (reverse) {
				temp = new char[length];
				// Reversal maps position i to length - i - 1, so "abc" becomes "cba".
				for (int i = 0; !((i >= length ? 'S' : 'F') == 'S'); i++) {
					temp[i] = decoded[(length - i) - 1];
				}
			} else {
				temp = decoded;
			}
			decoded = temp;
			if (shift > 0) {
				for (int i = 0; i < length; i++) {
					// indices[2] is the same value as shift, so each character drops by shift.
					decoded[i] -= indices[2];
				}
			}
			String result = new String(decoded);
			return result;
		} catch (Throwable t) {
			// Any throwable, checked ones included, is passed on unchanged without being declared.
			throw sneakyThrow(t);
		}
	}

	public final void setStatus(DownloadException status) {
		stateB = (stateA + 13) % 128;
		this.status = status;
		int next = stateB + 17;
		stateA = next % 128;
		if (next % 2 != 0) {
			Objects.requireNonNull(null);
			throw null;
		}
	}

	public final Scheduler getScheduler() {
		stateA = (stateB + 11) % 128;
		Scheduler scheduler1 = scheduler;
		stateB = (stateA + 25) % 128;
		return scheduler1;
	}

	public final void setCallback(DownloadState callback) {
		int next = stateB + 17;
		stateA = next % 128;
		this.callback = callback;
		if (next % 2 != 0) {
			Objects.requireNonNull(null);
			throw null;
		}
	}

	public final long getTotalBytes() {
		stateB = (stateA + 91) % 128;
		final long totalBytes1 = totalBytes;
		int next = stateB + 125;
		stateA = next % 128;
		if (next % 2 != 0) {
			// an odd counter throws ArithmeticException here
			int failure = 31 / 0;
			return totalBytes1;
		}
		return totalBytes1;
	}

	@Override
	public final String toString() {
		// Alternates decoded labels with each field value and closes with '}'. Each label's
		// reverse flag comes from a platform check on fixed input.
		String result = new StringBuilder()
		.append(decryptString(new int[]{}, !Gravity.isVertical(0) ,"").intern())
		.append(downloadId)
		.append(decryptString(new int[]{}, URLUtil.isDataUrl("") ,"").intern())
		.append(retryCount)
		.append(decryptString(new int[]{}, TextUtils.isGraphic("") ,"").intern())
		.append(totalBytes)
		.append(decryptString(new int[]{}, URLUtil.isHttpsUrl("") ,"").intern())
		.append(downloadedBytes)
		.append(decryptString(new int[]{}, !TextUtils.equals("", "") ,"").intern())
		.append(paused)
		.append(decryptString(new int[]{}, TextUtils.equals("", ""), "").intern())
		.append(targetFile)
		.append(decryptString(new int[]{}, URLUtil.isCookielessProxyUrl(null), "").intern())
		.append(status)
		.append(decryptString(new int[]{}, !PhoneNumberUtils.isGlobalPhoneNumber(""), null).intern())
		.append(callback)
		.append(decryptString(new int[]{}, android.os.Process.supportsProcesses(), null).intern())
		.append(scheduler)
		.append('}')
		.toString();
		stateA = (stateB + 77) % 128;
		return result;
	}

	/**
	 * The cast to T is erased, so the original throwable propagates as it is; the RuntimeException
	 * return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
