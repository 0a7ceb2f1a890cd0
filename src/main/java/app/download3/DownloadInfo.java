/*
 * Holds one download's figures (task id, total and downloaded byte counts, a finished flag) and a
 * static text decoder used to build its string form. Every method except the constructor first
 * updates the shared static counters nextSlot and lastSlot, then branches on the parity of a sum.
 * On one parity it does its work and returns, and on the other it throws a NullPointerException
 * through throw null. The counters are static and unsynchronized, so the branch a call takes
 * depends on earlier calls made by any instance on any thread.
 */
package app.download3;

import app.util.CommonUtils;

import java.util.Objects;

public final class DownloadInfo {

    /**
     * nextSlot starts at 1 and lastSlot starts at 0; every method reads one counter and writes the
     * other.
     */
    public static int nextSlot = 1;
    public static int lastSlot;

    public String taskId;
    public long totalBytes;
    public boolean finished;


    public long downloadedBytes;


    /**
     * Decodes s two chars at a time by passing each pair through CommonUtils.mixChars with four
     * fixed key chars. s must have even length, because a[i + 1] is read for every even i. The
     * decoding runs only when nextSlot + 105 is even: while nextSlot is still 1, step is 106, so
     * the call decodes.
     */
    public static String decodeText(String s) {

        int counter = nextSlot;

        int step = counter + 105;

        lastSlot = step % 128;

        if (step % 2 == 0) {
            counter += 43;

            lastSlot = counter % 128;

            char[] a = s.toCharArray();
            char[] copy = new char[a.length];
            char[] block = new char[2];

            for (int i = 0; i < a.length; i += 2) {
                lastSlot = (nextSlot + 59) % 128;

                block[0] = a[i];

                block[1] = a[i + 1];

                CommonUtils.mixChars(block, '\u4f9a', '\u2248', '\u722d', '\ub429');

                copy[i] = block[0];

                copy[i + 1] = block[1];
            }

            // The first decoded char holds the length of the text.
            return new String(copy, 1, copy[0]);
        }

        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }


    public DownloadInfo(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The field is stored before the parity check, so the new value is already kept when lastSlot
     * + 41 is even and the method throws.
     */
    public final void setDownloadedBytes(long downloadedBytes) {
        int step = lastSlot + 41;

        nextSlot = step % 128;

        boolean odd = step % 2 != 0;

        this.downloadedBytes = downloadedBytes;

        if (odd) {
            return;
        }

        try {
            throw null;

        } catch (Throwable t) {
            throw t;
        }
    }


    /**
     * With lastSlot at 0, step is 121, which is odd, so the value is returned.
     */
    public final long getTotalBytes() {
        int step = lastSlot + 121;

        nextSlot = step % 128;

        if (step % 2 != 0) {
            return totalBytes;
        }

        try {
            throw null;

        } catch (Throwable t) {
            throw t;
        }
    }


    /**
     * With nextSlot at 1, step is 110, which is even, so the value is returned.
     */
    public final long getDownloadedBytes() {
        int step = nextSlot + 109;

        lastSlot = step % 128;

        if (step % 2 == 0) {
            return downloadedBytes;
        }

        try {
            Objects.requireNonNull(null);
            throw null;

        } catch (Throwable t) {
            throw t;
        }
    }


    @Override
    public final String toString() {
        // decodeText reads nextSlot but writes only lastSlot, so all six label calls take the same
        // branch: either all decode or the first one throws. StringBuilder.append of a null String
        // adds the four letters "null".
        String s = new StringBuilder()
                .append(decodeText("").intern())
                .append(taskId).append('\'')
                .append(decodeText("").intern())
                .append((String) null).append('\'')
                .append(decodeText("").intern())
                .append(0)
                .append(decodeText("").intern())
                .append(totalBytes)
                .append(decodeText("").intern())
                .append(downloadedBytes)
                .append(decodeText("").intern())
                .append(finished)
                .append('}').toString();

        // The text is fully built before this check, so the parity of nextSlot + 113 decides only
        // whether it is returned.
        int step = nextSlot + 113;

        lastSlot = step % 128;

        if (step % 2 == 0) {
            return s;
        }

        try {
            throw null;

        } catch (Throwable t) {
            throw t;
        }
    }
}
