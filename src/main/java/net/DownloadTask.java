/*
 * Downloads one HTTP resource, starting at a byte offset taken from a ByteRange, into a local file
 * on the calling thread. Subclasses supply the request headers, the expected status code, the
 * output file and the lifecycle hooks. run parses the URL, opens an instrumented connection,
 * checks the status, asks the namer for the target file, opens that file at the resume offset and
 * passes both streams to copyStream, which writes chunks and reports progress. Most failures
 * become a DownloadException whose code selects the final state and listener callback. The state,
 * the progress totals and the callbacks are changed while holding the listener's monitor, and
 * copyStream polls pendingState between chunks.
 */
package net;

import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galbevel.connect.core.internal.filemanager.download.errors.DownloadException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.connect.ArrayCopier;
import app.database.ByteRange;
import app.download3.DownloadInfo;
import download.DownloadObserver;
import app.lifecycle.EventSink;
import state.DownloadState;
import app.tasks2.FileNamer;
import app.util2.StringUtils;

/**
 * Implements Runnable so it can be handed to a thread or executor. run does all of its work on the
 * calling thread and returns only after a final listener callback, unless a throwable escapes.
 */
public abstract class DownloadTask implements Runnable {

    /**
     * Static counters shared by every instance and every thread. Each helper adds a constant to
     * one counter, stores the sum modulo 128 in the other, and uses the parity of that sum to pick
     * a branch. Example: with lastSlot at 0, decodeChars computes 39 and stores nextSlot as 39; 39
     * is odd, so the table lookup runs.
     */
    public static int nextSlot = 1;
    public static int lastSlot = 0;

    /**
     * Lookup tables used by the two helpers: decodeString copies from keyTable and decodeChars
     * indexes charTable. Neither helper writes to them.
     */
    public static char[] keyTable = {};
    public static char[] charTable = {};

    // Decodes an obfuscated string constant from charTable.
    public static String decodeChars(int offset, int[] key, String name, String data) {
        // Each output character is charTable at the index of an input byte plus offset, minus 25.
        // The bytes are read from last to first, so the output order is the reverse of the input
        // order. The table path runs only when lastSlot + 39 is odd.
        try {
            int counter = lastSlot + 39;
            nextSlot = counter % 128;
            if (counter % 2 != 0) {
                byte[] bytes = data.getBytes("");
                char[] table = DownloadTask.charTable;
                int step = lastSlot + 3;
                nextSlot = step % 128;
                int parity = step % 2;
                int length = bytes.length;
                char[] chars = new char[length];
                for (int index = 0; index < length; index++) {
                    // Position index reads byte length-1-index, so index 0 takes the last byte. A
                    // byte is signed, so a value above 127 is negative before offset is added.
                    chars[index] = (char) (table[bytes[length - 1 - index] + offset] - 25);
                }
                return new String(chars);
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string constant from keyTable.
    public static String decodeString(int[] key, boolean reverse, String mask) {
        // key supplies the start, length, shift amount and rotation in slots 0 to 3, and slot 4 is
        // read on one branch. Characters key[0] to key[0]+key[1]-1 of keyTable are copied, then
        // unmasked, rearranged, reversed and shifted, always in that order. Applying these steps
        // in a different order gives a different string.
        try {
            // A null mask skips the unmasking step, and the copied characters are used as they
            // are.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            int start = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] table = DownloadTask.keyTable;
            char[] source = new char[length];
            // System.arraycopy throws if key[0] or key[1] is negative, or if their sum is larger
            // than keyTable's length.
            System.arraycopy(table, start, source, 0, length);
            char[] result;
            if (maskBytes != null) {
                result = new char[length];
                char previous = '\0';
                // The mask bytes must be at least length long, because one mask byte is read per
                // character.
                for (int index = 0; index < length; index++) {
                    if (maskBytes[index] == 1) {
                        // Each character is doubled, the mask bit for its position is added, and
                        // the previous output character is subtracted, so every result depends on
                        // all earlier ones. Example: source 50, bit 1 and previous 30 give 50*2 +
                        // 1 - 30 = 71.
                        result[index] = (char) ((source[index] << 1) + 1 - previous);
                    } else {
                        result[index] = (char) ((source[index] << 1) - previous);
                    }
                    previous = result[index];
                }
            } else {
                // Without a mask, result is the copied array itself, so the later steps change
                // that copy and never keyTable.
                result = source;
            }
            // The constant pair reduces to rotation > 0: a positive rotation yields 40, which
            // differs from 81, and any other value yields 81.
            if ((rotation > 0 ? 40 : 81) != 81) {
                int counter = nextSlot + 83;
                lastSlot = counter % 128;
                // The parity of nextSlot + 83 decides which copy routine moves the characters
                // through the temporary buffer.
                if (counter % 2 != 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(result, 0, buffer, 1, length);
                    System.arraycopy(buffer, 0, result, length * rotation, rotation);
                    System.arraycopy(buffer, rotation, result, 1, length % rotation);
                } else {
                    char[] buffer = new char[length];
                    ArrayCopier.copy(result, 0, buffer, 0, length, length, rotation, buffer, 0, result, rotation, buffer, rotation, result, 0);
                }
            }
            // True only when reverse is set, because 54 is chosen for true and then compared with
            // 54.
            if ((reverse ? 54 : 58) == 54) {
                int counter = nextSlot + 107;
                lastSlot = counter % 128;
                int parity = counter % 2;
                char[] reversed = new char[length];
                // Each position takes the character from its mirrored position, so for length 3
                // the order 0,1,2 becomes 2,1,0.
                for (int index = 0; index < length; index++) {
                    reversed[index] = result[length - index - 1];
                }
                int next = nextSlot + 85;
                lastSlot = next % 128;
                int nextParity = next % 2;
                result = reversed;
            }
            // A positive shift lowers characters by a key value. Example: with key[2] = 3, a
            // character 100 becomes 97. The parity of nextSlot + 33 decides whether the loop
            // starts at index 0 or 1.
            if (shift > 0) {
                int counter = nextSlot + 33;
                lastSlot = counter % 128;
                int index;
                if (counter % 2 != 0) {
                    index = 1;
                } else {
                    index = 0;
                }
                while (index < length) {
                    int step = lastSlot + 29;
                    nextSlot = step % 128;
                    // The test is true exactly when step is even. Even steps subtract key[4] and
                    // advance by 81; odd steps subtract key[2] and advance by one.
                    if ((step % 2 == 0 ? 75 : 28) != 28) {
                        result[index] -= key[4];
                        index += 81;
                        continue;
                    }
                    result[index] -= key[2];
                    index++;
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies each entry of headers onto conn as a request property. setRequestProperty replaces an
     * earlier value for the same key, so a header already set on the connection is overwritten. A
     * null map adds nothing. URLConnection rejects request properties once it has connected, so
     * this must run before the request is sent; run calls it before getResponseCode.
     */
    public static void applyHeaders(Map<String, String> headers, URLConnection conn) {
        int zero = 0;
        if (headers != null) {
            int counter = lastSlot + 119;
            nextSlot = counter % 128;
            Iterator<String> iterator;
            if ((counter % 2 == 0 ? 0 : 1) != 1) {
                iterator = headers.keySet().iterator();
                try {
                    int unused = 30 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator = headers.keySet().iterator();
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                // The value is looked up again for each key, and a null value is passed on to
                // setRequestProperty unchanged.
                conn.setRequestProperty(key, headers.get(key));
            }
        }
        // The parity of lastSlot + 55 decides the exit, and an odd sum returns here.
        int counter = lastSlot + 55;
        nextSlot = counter % 128;
        if ((counter % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Copies in to out until read returns -1. Each chunk advances both the request's and the
     * info's downloaded-byte counters, and progress is reported while holding the listener's
     * monitor. pendingState is checked before every read, so a stop or cancel takes effect between
     * chunks and not during a blocking read. Neither stream is closed here; run closes them.
     * Failures leave as a DownloadException carrying the CANCELLED, STOPPED or FAILED code, and
     * run later acts on that code.
     */
    public final void copyStream(InputStream in, RandomAccessFile out) throws DownloadException {
        // One 8192-byte buffer is reused for every chunk and caps how much a single read can
        // return.
        byte[] content = new byte[8192];
        while (true) {
            int counter = nextSlot + 69;
            lastSlot = counter % 128;
            // The chunk loop body runs when nextSlot + 69 is even.
            if ((counter % 2 != 0 ? 1 : 0) == 0) {
                DownloadState pending = this.pendingState;
                DownloadState cancelled = DownloadState.CANCELLED;
                // A cancel request aborts without calling onFailed, unlike a stop request below.
                // run maps the CANCELLED code to the complete() callback.
                if (pending == cancelled) {
                    throw DownloadException.ofMessage(cancelled.getCode(),
                            decodeString(new int[]{}, URLUtil.isHttpUrl(""),
                            "")
                            .intern());
                }
                DownloadState pendingNow = this.pendingState;
                DownloadState stopped = DownloadState.STOPPED;
                // A stop request calls the onFailed hook with the request and then throws with the
                // STOPPED code. Both parity branches do this; they differ only in the argument
                // passed to decodeString.
                if (pendingNow == stopped) {
                    int step = nextSlot + 97;
                    lastSlot = step % 128;
                    if (step % 2 != 0) {
                        onFailed(this.request);
                        throw DownloadException.ofMessage(stopped.getCode(),
                                decodeString(new int[]{}, Gravity.isVertical(1) | false, null).intern());
                    }
                    onFailed(this.request);
                    throw DownloadException.ofMessage(stopped.getCode(), decodeString(new int[]{}, !Gravity.isVertical(0), null).intern());
                }
                try {
                    // read may return fewer than 8192 bytes, and only size bytes are written and
                    // counted. A return of 0 loops again, and -1 ends the copy.
                    int size = in.read(content);
                    if (size != -1) {
                        // Bytes land at out's current file pointer, so the position that
                        // openOutput left decides where each chunk goes in the file.
                        out.write(content, 0, size);
                        ByteRange range = this.request;
                        long downloaded = range.getDownloadedBytes();
                        long count = size;
                        // run adds this counter to getStartOffset() to find the resume point, so
                        // it is advanced right after each write. Example: 1000 bytes already
                        // downloaded plus a full 8192-byte chunk gives 9192.
                        range.setDownloadedBytes(downloaded + count);
                        // info and the callback are updated under the listener's monitor, the same
                        // lock run holds when it sets the final state, so these progress updates
                        // and run's state changes do not interleave.
                        synchronized (this.listener) {
                            DownloadInfo downloadInfo = this.info;
                            downloadInfo.setDownloadedBytes(downloadInfo.getDownloadedBytes() + count);
                            // Progress is reported only when the total is known and positive. With
                            // an unknown total the counters still grow, but no callback fires
                            // until the end of the stream.
                            if (this.info.getTotalBytes() > 0L) {
                                ProgressListener progressListener = this.listener;
                                long current = this.info.getDownloadedBytes();
                                long total = this.info.getTotalBytes();
                                ((DownloadObserver) progressListener).updateProgress(current, total);
                            }
                            // Goes back to the pendingState checks before the next chunk.
                            continue;
                        }
                    }
                } catch (IOException e) {
                    // Any IOException from read or write runs the onFailed hook and is wrapped
                    // with the FAILED code, keeping the original as the cause.
                    onFailed(this.request);
                    throw DownloadException.ofCause(DownloadState.FAILED.getCode(), e);
                }
                // Reached at end of stream. With an unknown total (below 1), one final callback
                // passes the downloaded count as both current and total; for example, 5000 bytes
                // with no total reports 5000 of 5000. With a known total, the last callback in the
                // loop has already reported the final count.
                if (this.info.getTotalBytes() < 1L) {
                    synchronized (this.listener) {
                        ProgressListener progressListener = this.listener;
                        long downloaded = this.info.getDownloadedBytes();
                        long total = this.info.getDownloadedBytes();
                        ((DownloadObserver) progressListener).updateProgress(downloaded, total);
                    }
                    return;
                }
                return;
            }
            DownloadState cancelled = DownloadState.CANCELLED;
            try {
                Objects.requireNonNull(null);
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns true only while state is RUNNING. run sets RUNNING before parsing the URL and
     * replaces it with COMPLETED, FAILED, STOPPED or CANCELLED at the end.
     */
    public final boolean isReady() {
        // The expression is true exactly when state is RUNNING, since RUNNING maps to 0 and
        // anything else maps to 1.
        if ((state == DownloadState.RUNNING ? 0 : 1) != 1) {
            int counter = nextSlot + 119;
            lastSlot = counter % 128;
            int parity = counter % 2;
            return true;
        }
        int counter = lastSlot + 61;
        nextSlot = counter % 128;
        if ((counter % 2 == 0 ? 72 : 35) != 35) {
            try {
                int unused = 66 / 0;
                return false;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    /**
     * Makes one download attempt and normally ends with exactly one of onFileDownloaded, onFailed,
     * onStopped or complete. The failure paths use nested labelled blocks: each break leaves its
     * block and lands on the handler written just after that block's closing brace, so the nesting
     * order of the blocks fixes which handler runs.
     */
    @Override
    public void run() {
        try {
            // Sets the calling thread to background priority. The setting stays on that thread
            // after run returns, which carries over if a pooled thread is reused.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // onStart runs before any state change or network work.
            onStart(request);
            DownloadException failure;
            failed: {
                URL url;
                HttpURLConnection connection;
                urlReady: {
                    MalformedURLException e;
                    try {
                        if (false) {
                            throw (DownloadException) null;
                        }
                        // RUNNING is set before the URL is parsed, so isReady reports true even if
                        // the URL then turns out to be malformed.
                        state = DownloadState.RUNNING;
                        try {
                            url = new URL(request.getUrl());
                            connection = null;
                            // A valid URL skips the malformed-URL handler and continues to the
                            // connection step, with connection still null.
                            break urlReady;
                        } catch (MalformedURLException ex) {
                            e = ex;
                        }
                    } catch (DownloadException ex) {
                        failure = ex;
                        break failed;
                    }
                    try {
                        // A malformed URL becomes a FAILED DownloadException with the parse error
                        // as its cause. No connection exists yet, so nothing needs closing.
                        throw DownloadException.ofMessageAndCause(DownloadState.FAILED.getCode(),
                                decodeChars(127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null, null,
                                "").intern(), e);
                    } catch (DownloadException ex) {
                        failure = ex;
                        break failed;
                    }
                }
                // e collects any throwable that escapes the request; it is rethrown after the
                // connection is disconnected.
                Throwable e;
                // Where each break lands: openFailed and unexpectedFailure reach the wrapping of
                // otherError, downloadFailed reaches the rethrow of error, ioFailed and
                // protocolFailed reach their FAILED wrappers, and requestFailed and connectFailed
                // reach the disconnect before e is rethrown.
                connectFailed: {
                    requestFailed: {
                        ProtocolException protocolError;
                        protocolFailed: {
                            IOException ioError;
                            ioFailed: {
                                DownloadException error;
                                downloadFailed: {
                                    Exception otherError;
                                    openFailed: {
                                        try {
                                            if (false) {
                                                throw (DownloadException) null;
                                            }
                                            // Firebase Performance Monitoring wraps the connection
                                            // so the request is measured. The cast needs an
                                            // HttpURLConnection; for another scheme the
                                            // ClassCastException is caught as an ordinary
                                            // Exception and ends as a FAILED DownloadException.
                                            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                                        } catch (ProtocolException ex) {
                                            protocolError = ex;
                                            break protocolFailed;
                                        } catch (IOException ex) {
                                            ioError = ex;
                                            break ioFailed;
                                        } catch (DownloadException ex) {
                                            error = ex;
                                            break downloadFailed;
                                        } catch (Exception ex) {
                                            otherError = ex;
                                            break openFailed;
                                        } catch (Throwable ex) {
                                            e = ex;
                                            break connectFailed;
                                        }
                                        unexpectedFailure: {
                                            try {
                                                try {
                                                    try {
                                                        // Both timeouts are 4000 ms. A connect, or a single
                                                        // read, that blocks longer throws
                                                        // SocketTimeoutException, which is an IOException
                                                        // and is handled on the IOException path.
                                                        connection.setConnectTimeout(4000);
                                                        connection.setReadTimeout(4000);
                                                        connection.setRequestMethod(decodeString(new int[]{},
                                                                PhoneNumberUtils.isNonSeparator('0'), "")
                                                                .intern());
                                                        // Headers are applied before getResponseCode,
                                                        // because that call sends the request and the
                                                        // connection rejects new properties afterwards.
                                                        applyHeaders(getHeaders(request), connection);
                                                        int responseCode = connection.getResponseCode();
                                                        // Only an exact match passes. Example: if 206 is
                                                        // expected and the server answers 200, the download
                                                        // fails with FAILED and a message ending in 200.
                                                        if (responseCode != getExpectedResponseCode()) {
                                                            throw DownloadException.ofMessage(DownloadState.FAILED.getCode(),
                                                                    new StringBuilder()
                                                                    .append(decodeChars((ViewConfiguration.getEdgeSlop() >> 16)
                                                                    + 127, null, null,
                                                                    "")
                                                                    .intern()).append(responseCode).toString());
                                                        }
                                                    } catch (ProtocolException ex) {
                                                        protocolError = ex;
                                                        break protocolFailed;
                                                    } catch (IOException ex) {
                                                        ioError = ex;
                                                        break ioFailed;
                                                    }
                                                } catch (DownloadException ex) {
                                                    error = ex;
                                                    break downloadFailed;
                                                } catch (Exception ex) {
                                                    otherError = ex;
                                                    break unexpectedFailure;
                                                }
                                            } catch (Throwable ex) {
                                                e = ex;
                                                break requestFailed;
                                            }
                                            Throwable pendingFailure;
                                            Closeable closeable;
                                            InputStream inputStream;
                                            cleanUp: {
                                                streamOpened: {
                                                    Throwable stepFailure;
                                                    streamOpenFailed: {
                                                        IOException stepIoError;
                                                        try {
                                                            try {
                                                                // If opening the stream throws an IOException, it is
                                                                // wrapped as FAILED. Because nothing local is open
                                                                // yet, both closeable and inputStream are null and
                                                                // cleanup closes nothing.
                                                                inputStream = connection.getInputStream();
                                                                break streamOpened;
                                                            } catch (IOException ex) {
                                                                stepIoError = ex;
                                                            }
                                                        } catch (Throwable ex) {
                                                            stepFailure = ex;
                                                            break streamOpenFailed;
                                                        }
                                                        IOException streamError = stepIoError;
                                                        try {
                                                            throw DownloadException.ofMessageAndCause(DownloadState.FAILED.getCode(),
                                                                    decodeChars(126
                                                                    - ExpandableListView.getPackedPositionChild(0L),
                                                                    null, null,
                                                                    "")
                                                                    .intern(), streamError);
                                                        } catch (Throwable ex) {
                                                            stepFailure = ex;
                                                        }
                                                    }
                                                    // The pending failure is carried to cleanup with no
                                                    // local resources to close.
                                                    pendingFailure = stepFailure;
                                                    closeable = null;
                                                    inputStream = null;
                                                    break cleanUp;
                                                }
                                                RandomAccessFile file;
                                                fileOpened: {
                                                    Throwable stepFailure;
                                                    fileOpenFailed: {
                                                        IOException stepIoError;
                                                        try {
                                                            // The resume offset in the output file is the
                                                            // range's start plus what earlier attempts already
                                                            // wrote. Example: start 4096 with 1000 bytes done
                                                            // gives 5096.
                                                            long startAt = request.getStartOffset() + request.getDownloadedBytes();
                                                            try {
                                                                StringUtils.emptyIfBlank(connection.getHeaderField(decodeChars(AndroidCharacter.getEastAsianWidth('0')
                                                                        + 123, null, null,
                                                                        "")
                                                                        .intern()));
                                                                // This header value is passed, together with the
                                                                // request URL, to the namer to choose the target
                                                                // file.
                                                                String headerValue = StringUtils.emptyIfBlank(connection.getHeaderField(decodeString(new int[]{},
                                                                        PhoneNumberUtils.isGlobalPhoneNumber(""),
                                                                        "")
                                                                        .intern()));
                                                                // outputFile is cleared first, so a file chosen by
                                                                // an earlier attempt is not reused when the namer is
                                                                // absent or returns null.
                                                                this.outputFile = null;
                                                                EventSink fileNamer = this.namer;
                                                                // namer is typed EventSink but cast to FileNamer. A
                                                                // non-null namer of another type throws
                                                                // ClassCastException, which the Throwable handler
                                                                // carries through cleanup, and it ends wrapped with
                                                                // the FAILED code.
                                                                if (fileNamer != null) {
                                                                    String sourceUrl = request.getUrl();
                                                                    File targetFile = ((FileNamer) fileNamer).resolveFile(sourceUrl, headerValue);
                                                                    this.outputFile = targetFile;
                                                                    if (targetFile != null) {
                                                                        // The request records the absolute path before
                                                                        // onFileReady is called, so the hook can read the
                                                                        // path from the request.
                                                                        request.setFilePath(targetFile.getAbsolutePath());
                                                                        onFileReady(request);
                                                                    }
                                                                }
                                                                // openOutput receives outputFile even when it is
                                                                // null, so the subclass decides what to do when no
                                                                // file was chosen. It also receives startAt and is
                                                                // responsible for the position used when resuming.
                                                                file = openOutput(this.outputFile, startAt);
                                                                break fileOpened;
                                                            } catch (IOException ex) {
                                                                stepIoError = ex;
                                                            }
                                                        } catch (Throwable ex) {
                                                            stepFailure = ex;
                                                            break fileOpenFailed;
                                                        }
                                                        try {
                                                            // An IOException while reading the headers, choosing
                                                            // the file or opening it becomes FAILED, with that
                                                            // IOException as the cause.
                                                            throw DownloadException.ofMessageAndCause(DownloadState.FAILED.getCode(),
                                                                    decodeString(new int[]{}, !TextUtils.isGraphic(""),
                                                                    "")
                                                                    .intern(), stepIoError);
                                                        } catch (Throwable ex) {
                                                            stepFailure = ex;
                                                        }
                                                    }
                                                    // Only the input stream is open at this point, so
                                                    // closeable stays null and cleanup closes just
                                                    // inputStream.
                                                    pendingFailure = stepFailure;
                                                    closeable = null;
                                                    break cleanUp;
                                                }
                                                try {
                                                    // If the copy fails, the file is handed to cleanup
                                                    // as closeable, so both it and the input stream are
                                                    // closed before the failure is rethrown.
                                                    copyStream(inputStream, file);
                                                } catch (Throwable ex) {
                                                    pendingFailure = ex;
                                                    closeable = file;
                                                    break cleanUp;
                                                }
                                                closed: {
                                                    Throwable stepFailure;
                                                    closeFailed: {
                                                        try {
                                                            try {
                                                                if (false) {
                                                                    throw (DownloadException) null;
                                                                }
                                                                try {
                                                                    // Closes run under the DownloadTask class monitor,
                                                                    // so closes from all task instances happen one at a
                                                                    // time.
                                                                    synchronized (DownloadTask.class) {
                                                                        inputStream.close();
                                                                    }
                                                                } catch (IOException ex) {
                                                                    stepFailure = ex;
                                                                    break closeFailed;
                                                                }
                                                            } catch (DownloadException ex) {
                                                                error = ex;
                                                                break downloadFailed;
                                                            } catch (Exception ex) {
                                                                otherError = ex;
                                                                break unexpectedFailure;
                                                            }
                                                        } catch (Throwable ex) {
                                                            e = ex;
                                                            break requestFailed;
                                                        }
                                                        // openOutput may return null, in which case there is
                                                        // no file to close.
                                                        if (file == null) {
                                                            break closed;
                                                        }
                                                        try {
                                                            try {
                                                                if (false) {
                                                                    throw (DownloadException) null;
                                                                }
                                                                try {
                                                                    synchronized (DownloadTask.class) {
                                                                        file.close();
                                                                        break closed;
                                                                    }
                                                                } catch (IOException ex) {
                                                                    stepFailure = ex;
                                                                }
                                                            } catch (DownloadException ex) {
                                                                error = ex;
                                                                break downloadFailed;
                                                            } catch (Exception ex) {
                                                                otherError = ex;
                                                                break unexpectedFailure;
                                                            }
                                                        } catch (Throwable ex) {
                                                            e = ex;
                                                            break requestFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            if (false) {
                                                                throw (DownloadException) null;
                                                            }
                                                            try {
                                                                if (false) {
                                                                    throw (ProtocolException) null;
                                                                }
                                                                // A close failure after a full copy is only printed,
                                                                // and the download still completes below.
                                                                stepFailure.printStackTrace();
                                                            } catch (ProtocolException ex) {
                                                                protocolError = ex;
                                                                break protocolFailed;
                                                            } catch (IOException ex) {
                                                                ioError = ex;
                                                                break ioFailed;
                                                            }
                                                        } catch (DownloadException ex) {
                                                            error = ex;
                                                            break downloadFailed;
                                                        } catch (Exception ex) {
                                                            otherError = ex;
                                                            break unexpectedFailure;
                                                        }
                                                    } catch (Throwable ex) {
                                                        e = ex;
                                                        break requestFailed;
                                                    }
                                                }
                                                try {
                                                    if (false) {
                                                        throw (DownloadException) null;
                                                    }
                                                    // On success the connection is disconnected, then
                                                    // COMPLETED is set and onFileDownloaded is called
                                                    // under the listener's monitor, so the state and the
                                                    // callback change together.
                                                    connection.disconnect();
                                                    synchronized (this.listener) {
                                                        state = DownloadState.COMPLETED;
                                                        ProgressListener progressListener = this.listener;
                                                        File downloadedFile = this.outputFile;
                                                        ((DownloadObserver) progressListener).onFileDownloaded(downloadedFile);
                                                    }
                                                    return;
                                                } catch (DownloadException ex) {
                                                    failure = ex;
                                                    break failed;
                                                }
                                            }
                                            cleanedUp: {
                                                Throwable stepFailure;
                                                cleanUpFailed: {
                                                    // Failure cleanup closes whichever of inputStream
                                                    // and closeable were opened, before the pending
                                                    // failure is rethrown.
                                                    if (inputStream != null) {
                                                        try {
                                                            try {
                                                                if (false) {
                                                                    throw (DownloadException) null;
                                                                }
                                                                try {
                                                                    synchronized (DownloadTask.class) {
                                                                        inputStream.close();
                                                                    }
                                                                } catch (IOException ex) {
                                                                    stepFailure = ex;
                                                                    break cleanUpFailed;
                                                                }
                                                            } catch (DownloadException ex) {
                                                                error = ex;
                                                                break downloadFailed;
                                                            } catch (Exception ex) {
                                                                otherError = ex;
                                                                break unexpectedFailure;
                                                            }
                                                        } catch (Throwable ex) {
                                                            e = ex;
                                                            break requestFailed;
                                                        }
                                                    }
                                                    if (closeable == null) {
                                                        break cleanedUp;
                                                    }
                                                    try {
                                                        try {
                                                            if (false) {
                                                                throw (DownloadException) null;
                                                            }
                                                            try {
                                                                synchronized (DownloadTask.class) {
                                                                    closeable.close();
                                                                    break cleanedUp;
                                                                }
                                                            } catch (IOException ex) {
                                                                stepFailure = ex;
                                                            }
                                                        } catch (DownloadException ex) {
                                                            error = ex;
                                                            break downloadFailed;
                                                        } catch (Exception ex) {
                                                            otherError = ex;
                                                            break unexpectedFailure;
                                                        }
                                                    } catch (Throwable ex) {
                                                        e = ex;
                                                        break requestFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (false) {
                                                            throw (DownloadException) null;
                                                        }
                                                        try {
                                                            if (false) {
                                                                throw (ProtocolException) null;
                                                            }
                                                            // A close failure during cleanup is only printed;
                                                            // the original pending failure is still the one
                                                            // rethrown.
                                                            stepFailure.printStackTrace();
                                                        } catch (ProtocolException ex) {
                                                            protocolError = ex;
                                                            break protocolFailed;
                                                        } catch (IOException ex) {
                                                            ioError = ex;
                                                            break ioFailed;
                                                        }
                                                    } catch (DownloadException ex) {
                                                        error = ex;
                                                        break downloadFailed;
                                                    } catch (Exception ex) {
                                                        otherError = ex;
                                                        break unexpectedFailure;
                                                    }
                                                } catch (Throwable ex) {
                                                    e = ex;
                                                    break requestFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    try {
                                                        // The pending failure is rethrown here so it can be
                                                        // sorted by type. ProtocolException is caught before
                                                        // IOException because it is a subclass, and each
                                                        // gets its own FAILED wrapper. A DownloadException
                                                        // passes through unchanged, any other Exception is
                                                        // wrapped as FAILED, and other throwables go to the
                                                        // disconnect step.
                                                        throw pendingFailure;
                                                    } catch (ProtocolException ex) {
                                                        protocolError = ex;
                                                        break protocolFailed;
                                                    } catch (IOException ex) {
                                                        ioError = ex;
                                                        break ioFailed;
                                                    }
                                                } catch (DownloadException ex) {
                                                    error = ex;
                                                    break downloadFailed;
                                                } catch (Exception ex) {
                                                    otherError = ex;
                                                }
                                            } catch (Throwable ex) {
                                                e = ex;
                                                break requestFailed;
                                            }
                                        }
                                    }
                                    try {
                                        // An Exception that is neither a DownloadException nor an
                                        // IOException, such as a ClassCastException, still ends as
                                        // a FAILED DownloadException with the original as its
                                        // cause.
                                        throw DownloadException.ofCause(DownloadState.FAILED.getCode(), otherError);
                                    } catch (Throwable ex) {
                                        e = ex;
                                        break requestFailed;
                                    }
                                }
                                try {
                                    // A DownloadException keeps its own code, so STOPPED and
                                    // CANCELLED from copyStream reach the dispatch below
                                    // unchanged.
                                    throw error;
                                } catch (Throwable ex) {
                                    e = ex;
                                    break requestFailed;
                                }
                            }
                            try {
                                throw DownloadException.ofMessageAndCause(DownloadState.FAILED.getCode(),
                                        decodeChars(android.os.Process.getGidForName("") + 128, null, null,
                                        "").intern(), ioError);
                            } catch (Throwable ex) {
                                e = ex;
                                break requestFailed;
                            }
                        }
                        try {
                            throw DownloadException.ofMessageAndCause(DownloadState.FAILED.getCode(),
                                    decodeChars(TextUtils.lastIndexOf("", '0', 0) + 128, null, null,
                                    "")
                                    .intern(), protocolError);
                        } catch (Throwable ex) {
                            e = ex;
                        }
                    }
                }
                // connection is non-null whenever openConnection succeeded, so every failure after
                // that point disconnects it before the error is rethrown.
                if (connection != null) {
                    try {
                        if (false) {
                            throw (DownloadException) null;
                        }
                        connection.disconnect();
                    } catch (DownloadException ex) {
                        failure = ex;
                        break failed;
                    }
                }
                try {
                    // Only a DownloadException is caught for dispatch; any other throwable leaves
                    // run through the outer handler as it is.
                    throw e;
                } catch (DownloadException ex) {
                    failure = ex;
                }
            }
            // The failure code alone selects the final state and callback.
            int code = failure.getCode();
            DownloadState failedState = DownloadState.FAILED;
            // FAILED sets the state and passes the exception to onFailed.
            if (code == failedState.getCode()) {
                synchronized (this.listener) {
                    state = failedState;
                    ((DownloadObserver) this.listener).onFailed(failure);
                }
                return;
            }
            DownloadState stopped = DownloadState.STOPPED;
            // STOPPED sets the state and calls onStopped without the exception.
            if (code == stopped.getCode()) {
                synchronized (this.listener) {
                    state = stopped;
                    ((DownloadObserver) this.listener).onStopped();
                }
                return;
            }
            DownloadState cancelled = DownloadState.CANCELLED;
            // A code that matches none of FAILED, STOPPED or CANCELLED raises
            // IllegalArgumentException. state is then left as RUNNING and no callback is made.
            if (code != cancelled.getCode()) {
                throw new IllegalArgumentException(decodeChars(TextUtils.indexOf("", '0') + 128, null, null,
                        "").intern());
            }
            // CANCELLED sets the state and calls complete().
            synchronized (this.listener) {
                state = cancelled;
                ((DownloadObserver) this.listener).complete();
            }
        } catch (Throwable thrown) {
            // Lets checked throwables leave run, even though Runnable's signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called once at the start of run on the worker thread, before state is set to RUNNING.
     */
    public abstract void onStart(ByteRange request);

    /**
     * Called only when the namer returned a file, after the request's file path is set to that
     * file's absolute path and before openOutput.
     */
    public abstract void onFileReady(ByteRange request);

    /**
     * May return null, in which case applyHeaders adds no headers.
     */
    public abstract Map<String, String> getHeaders(ByteRange request);

    /**
     * Must work during construction, because the constructor calls it.
     */
    public abstract String getTag();

    /**
     * Compared for exact equality with the HTTP status; any other status fails the download.
     */
    public abstract int getExpectedResponseCode();

    /**
     * Open a seekable output stream ready to receive bytes
     */
    public abstract RandomAccessFile openOutput(File fileName, long startAt) throws IOException;

    /**
     * Called when copying stops because of a stop request or a read/write failure
     */
    public abstract void onFailed(ByteRange request);

    /**
     * The file the download is written to
     */
    public File outputFile = null;
    /**
     * May be null. When set, run casts it to FileNamer to choose the output file.
     */
    public final EventSink namer;
    /**
     * Must be a DownloadObserver, because every callback casts it to one. It is also the monitor
     * that guards state changes, progress totals and callbacks.
     */
    public final ProgressListener listener;
    /**
     * The current state
     */
    public volatile DownloadState state;
    /**
     * The state the thread will go to when it next checks
     */
    public volatile DownloadState pendingState;

    /**
     * Progress totals of this download
     */
    public final DownloadInfo info;

    /**
     * The data associated with this download task
     */
    public final ByteRange request;

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, checked or
        // not. Callers write throw sneakyThrow(x) so the compiler sees that the call site never
        // completes normally.
        throw (T) thrown;
    }

    /**
     * state and pendingState are not set here, so both are null until something assigns them.
     */
    public DownloadTask(DownloadInfo info, ByteRange request, ProgressListener listener, EventSink namer) {
        outputFile = null;
        this.info = info;
        this.request = request;
        this.listener = listener;
        this.namer = namer;
        // getTag() runs here, before any subclass constructor body, so an override must not depend
        // on subclass fields. Its result is only passed to TextUtils.isEmpty.
        TextUtils.isEmpty(getTag());
    }

    /**
     * Declares no methods. Every callback goes through a cast to DownloadObserver, so
     * implementations must also be DownloadObservers.
     */
    public interface ProgressListener {
    }
}
