package com.teltatec.pingidsdkv2.totp;

public class CodeWindow {
	public final String code;
	public final long start;
	public final long end;
	public CodeWindow next;

	public CodeWindow(String code, long start, long end, CodeWindow next) {
		this.code = code;
		this.start = start;
		this.end = end;
		this.next = next;
	}

	public CodeWindow(String code, long start, long end) {
		this.code = code;
		this.start = start;
		this.end = end;
	}

	/**
	 * Recursively traverses the <code>CodeWindow</code> objects in this chain until
	 * the <code>CodeWindow</code> that contains the specified <code>time</code> in
	 * its validity period is found.
	 * 
	 * @param time
	 *            The time to check against the chain of <code>CodeWindow</code>s.
	 * @return The <code>CodeWindow</code> that contains <code>time</code> in its
	 *         validity period, or <code>null</code> if one cannot be found.
	 */
	public final CodeWindow windowAt(long time) {
		if (time >= start && time < end)
			return this;
		else if (next == null)
			return null;
		else
			return next.windowAt(time);
	}

	public String currentCode() {
		CodeWindow currentWindow = windowAt(System.currentTimeMillis());
		if (currentWindow == null) {
			return null;
		} else {
			return currentWindow.code;
		}
	}
}
