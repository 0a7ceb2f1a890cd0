/*
 * A download task whose output is a RandomAccessFile opened on the target file and positioned at
 * its start. openOutput builds the file-mode string character by character from the static
 * encodedBytes table. The other overrides supply the tag, the expected HTTP status and lifecycle
 * hooks. Every method advances the shared static decodeCounter and decodeState, and several choose
 * their branch from the parity of those values, so results can depend on the order of earlier
 * calls.
 */
package app.net;

import android.graphics.Color;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.d_2;

import app.database.ByteRange;
import app.download3.DownloadInfo;
import app.lifecycle.EventSink;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

/**
 * A download task that uses {@link RandomAccessFile} for its output.
 */

public final class RandomAccessCache extends DownloadTask
{
    public RandomAccessCache(DownloadInfo downloadInfo, ByteRange range,
            DownloadTask.ProgressListener listener, EventSink sink) {
        super(downloadInfo, range, listener, sink);
    }

    @Override
    public final RandomAccessFile openOutput(File f, long length) throws IOException
    {
        // The file mode is decoded from the encoded table.
        int lengthBase = Color.alpha(0) - 4;
        int indexBase = -939667221 - Color.rgb(0, 0, 0);
        short shift = (short) (ViewConfiguration.getTapTimeout() >> 16);
        byte mask = (byte) (116 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int charBase = Color.argb(0, 0, 0, 0) + 356269691;
        StringBuilder builder = new StringBuilder();
        int modeLength = lengthBase + 7;
        int lengthFromTable;
        // The length is read from the table only when modeLength starts at -1 and decodeCounter
        // plus 115 is even; otherwise the computed base length is kept.
        if (modeLength == -1) {
            int next = decodeCounter + 115;
            decodeState = next % 128;
            lengthFromTable = (next % 2 == 0) ? 1 : 0;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            modeLength = (byte) (encodedBytes[indexBase + 922890005] + 7);
        }
        if (modeLength > 0) {
            int next = decodeState + 89;
            decodeCounter = next % 128;
            int start;
            int adjust;
            if (next % 2 == 0) {
                // The start index of the backward table walk comes from indexBase and the length,
                // through either the shift expression or d_2.a depending on the parity of
                // decodeState plus 89.
                start = indexBase * modeLength << 3 >>> 922890005;
                adjust = (lengthFromTable != 0) ? 1 : 0;
            } else {
                start = d_2.a(indexBase, modeLength, -2, 922890005);
                adjust = (lengthFromTable != 0) ? 1 : 0;
            }
            int index = start + adjust;
            // The first mode character comes from charBase rather than the table, so a length of 1
            // yields just that character.
            char current = (char) (charBase - 356269577);
            builder.append(current);
            for (int position = 1; position < modeLength; position++) {
                // Each later character is the previous one plus a table byte offset by shift and
                // XORed with mask, reading the table backwards; for a length of 3 the loop runs at
                // positions 1 and 2, reading index and then index minus 1.
                current += (byte) (encodedBytes[index] + shift) ^ mask;
                int step = decodeState + 49;
                decodeCounter = step % 128;
                int stepParity = step % 2;
                builder.append(current);
                int back = decodeCounter + 73;
                decodeState = back % 128;
                int backParity = back % 2;
                index--;
            }
        }
        String mode = builder.toString().intern();
        RandomAccessFile r = new RandomAccessFile(f, mode);
        // The file pointer is set to offset 0 so output starts at the beginning of the file.
        r.seek(0L);
        int exit = decodeCounter + 23;
        decodeState = exit % 128;
        int exitParity = exit % 2;
        return r;
    }

    @Override
    public final Map<String, String> getHeaders(ByteRange range) {
        int next = decodeCounter + 3;
        decodeState = next % 128;
        if (next % 2 == 0) {
            // On this even-parity path no extra request headers are supplied.
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onFileReady(ByteRange range) {
        // Like onStart, this hook only advances the shared counters.
        int next = decodeCounter + 75;
        decodeState = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void onFailed(ByteRange range) {
        int next = decodeState + 43;
        decodeCounter = next % 128;
        // An odd value returns without further work.
        if (next % 2 != 0) {
            return;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onStart(ByteRange range) {
        int next = decodeCounter + 85;
        decodeState = next % 128;
        int parity = next % 2;
    }

    @Override
    public final String getTag() {
        // The tag is the class's simple name.
        int next = decodeState + 105;
        decodeCounter = next % 128;
        String simpleName;
        if (next % 2 == 0) {
            simpleName = RandomAccessCache.class.getSimpleName();
            try {
                int unused = 60 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            simpleName = RandomAccessCache.class.getSimpleName();
        }
        return simpleName;
    }

    @Override
    public final int getExpectedResponseCode() {
        int next = decodeCounter + 25;
        int state = decodeState = next % 128;
        int parity = next % 2;
        int after = state + 41;
        decodeCounter = after % 128;
        if (after % 2 != 0) {
            // The expected status is HTTP 200 on every path that returns.
            return HttpURLConnection.HTTP_OK;
        }
        try {
            int unused = 55 / 0;
            return HttpURLConnection.HTTP_OK;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static int  decodeCounter   = 1, decodeState;
    public static byte encodedBytes[]  = {};
}
