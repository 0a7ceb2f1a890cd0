/*
 * Opens an HTTP connection for one URL on a background thread, reads the response length, and
 * hands the actual transfer to worker tasks run on the owner's executor. run() marks the task and
 * its owner as connecting and sends the request. A 200 response goes to handleResponse as a
 * whole-file download and a 206 response as a ranged, resumable one. handleResponse records
 * connection time and range support in the owner's stats, then builds workers from stored byte
 * ranges or one whole-file worker. Every DownloadException raised on the way is routed by its
 * error code back to the owner as failure, stop or completion.
 */
package download;

import app.util.CommonUtils;
import job.DownloadController;
import app.download3.DownloadInfo;
import app.database.ByteRange;
import speed.ConnectionStats;
import status.DownloadState;
import worker.DownloadWorker;
import app.net.RandomAccessCache;
import app.net.RangeDownloadTask;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadException;
import com.galbevel.connect.core.internal.listener.NorriVikListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * One download attempt for a URL; run() writes state and startTime on the running thread, and both
 * are volatile so other threads reading them see those writes.
 */
public final class DownloadTask implements Runnable {
    /**
     * Shared static counters, stepped modulo 128 by every method here; sequence starts at 1, so
     * the first unscramble call computes 1 + 91 = 92 and sets seed to 92.
     */
    public static int seed;
    public static int sequence = 1;
    public final String url;
    public volatile DownloadState state;
    public final Owner owner;
    public volatile long startTime;

    /**
     * 功能：通过URL及所属对象初始化下载任务
     */
    public DownloadTask(String url, Owner owner) {
        // state stays null until run() sets CONNECTING, so isStopped returns false before then.
        this.url = url;
        this.owner = owner;
    }

    /**
     * 说明：以首字符为密钥解码字符串
     */
    public static String unscramble(String input) {
        int step = sequence + 91;
        seed = step % 128;
        char[] source;
        if ((step % 2 != 0 ? 81 : 42) != 81) {
            source = input.toCharArray();
        } else {
            source = input.toCharArray();
            int unused = 28 / 0;
        }
        // The first character is the key: each later character at index i is XORed with i times
        // the key and with a fixed 64-bit constant, then narrowed back to a char, so the result is
        // one character shorter than the input.
        char key = source[0];
        char[] content = new char[source.length - 1];
        for (int index = 1; (index < source.length ? 0 : 1) != 1; index++) {
            int next = seed + 95;
            sequence = next % 128;
            content[index - 1] = (char) (int) (source[index] ^ index * key ^ 0xe081e32dcf055bc8L);
        }
        return new String(content);
    }

    /**
     * 说明：按字符对解码字符串，首字符为长度
     */
    public static String unscrambleAlt(String input) {
        int step = seed + 27;
        int next = step % 128;
        sequence = next;
        if ((step % 2 == 0 ? 48 : 66) == 66) {
            next += 87;
            seed = next % 128;
            char[] raw = input.toCharArray();
            int afterRead = sequence + 13;
            seed = afterRead % 128;
            char[] output = new char[raw.length];
            char[] pair = new char[2];
            // Characters go through CommonUtils.mixChars two at a time with four fixed chars, so
            // raw[offset + 1] must exist and the input length must be even.
            for (int offset = 0; offset < raw.length; offset += 2) {
                int loopStep = seed + 113;
                sequence = loopStep % 128;
                pair[0] = raw[offset];
                int second = offset + 1;
                pair[1] = raw[second];
                CommonUtils.mixChars(pair, '\u431c', '\u3de4', '\ud4c6', '\u660d');
                output[offset] = pair[0];
                output[second] = pair[1];
            }
            // The first decoded char is the result's length and is not part of it; if output[0]
            // were 5, output[1] through output[5] would be returned.
            char pivot = output[0];
            return new String(output, 1, pivot);
        }
        throw null;
    }

    /**
     * 说明：读取文件长度并分派分段或整体下载任务
     */
    public final void handleResponse(HttpURLConnection connection, boolean supportsContinuation) throws DownloadException {
        int step = sequence + 11;
        seed = step % 128;
        // The size comes from a response header when present; a missing or empty header falls back
        // to getContentLength(), which is an int and is -1 when the length is unknown.
        String totalLen = connection.getHeaderField(unscramble("").intern());
        boolean empty = TextUtils.isEmpty(totalLen);
        int total = 0;
        long totalSize;
        if (!empty) {
            int check = sequence + 9;
            seed = check % 128;
            if ((check % 2 != 0 ? 0 : 1) == 0) {
                totalLen.equals(unscrambleAlt("").intern());
                throw null;
            }
            // The header is parsed as a long only when it matches neither of two decoded strings;
            // a match uses getContentLength() just like a missing header.
            if (!totalLen.equals(unscrambleAlt("").intern())
                    && (totalLen.equals(unscramble("").intern()) ? 86 : 0) == 0) {
                totalSize = Long.parseLong(totalLen);
            } else {
                totalSize = connection.getContentLength();
            }
        } else {
            totalSize = connection.getContentLength();
        }
        // A task already marked FINISHED ends here with the FINISHED code, which run() turns into
        // the owner's onFinished().
        if ((isFinished() ? 49 : 99) != 99) {
            int check = seed + 23;
            sequence = check % 128;
            if ((check % 2 == 0 ? 1 : total) != 1) {
                throw DownloadException.create(DownloadState.FINISHED.getCode(), unscrambleAlt("").intern());
            }
            DownloadException.create(DownloadState.FINISHED.getCode(), unscrambleAlt("").intern());
            throw null;
        }
        // A stopped task ends with the STOPPED code, which run() turns into onStopped() on the
        // owner's listener; no workers are built.
        if (isStopped()) {
            int check = sequence + 59;
            seed = check % 128;
            throw DownloadException.create(DownloadState.STOPPED.getCode(), unscramble("").intern());
        }
        DownloadState connected = DownloadState.CONNECTED;
        state = connected;
        // Connect time counts from startTime, set in run() before the URL was even parsed.
        long timeSpend = System.currentTimeMillis() - startTime;
        DownloadController target = (DownloadController) owner;
        // A cancelled owner is finished at once and gets no workers.
        if (target.cancelToken.isCancelled()) {
            target.onFinished();
        } else {
            target.state = connected;
            NorriVikListener st = target.flowListener;
            ConnectionStats speedTask = st.stats;
            int statsStep = ConnectionStats.sequence + 7;
            int statsNext = statsStep % 128;
            ConnectionStats.seed = statsNext;
            int statsFlag = statsStep % 2 == 0 ? 4 : 90;
            speedTask.connectTime = timeSpend;
            if (statsFlag != 90) {
                throw null;
            }
            statsNext += 19;
            ConnectionStats.sequence = statsNext % 128;
            ConnectionStats rangeStats = st.stats;
            int statsSeed = ConnectionStats.seed;
            ConnectionStats.sequence = (statsSeed + 17) % 128;
            // supportsRange is true only for a 206 response.
            rangeStats.supportsRange = supportsContinuation;
            ConnectionStats.sequence = (statsSeed + 85) % 128;
            st.stats.setState(connected);
            st.callback.onStatsChanged(st.stats);

            DownloadInfo info = target.info;
            int infoSequence = DownloadInfo.sequence;
            DownloadInfo.seed = (infoSequence + 107) % 128;
            // The range flag goes into info.finished and the size into info.totalBytes before any
            // worker exists, because each worker is handed target.info.
            info.finished = supportsContinuation;
            int infoStep = infoSequence + 123;
            DownloadInfo.seed = infoStep % 128;
            if ((infoStep % 2 == 0 ? 0 : 1) != 1) {
                int unused = 68 / 0;
            }
            DownloadInfo sizeInfo = target.info;
            int infoSeed = DownloadInfo.seed;
            DownloadInfo.sequence = (infoSeed + 43) % 128;
            sizeInfo.totalBytes = totalSize;
            DownloadInfo.sequence = (infoSeed + 19) % 128;

            target.state = DownloadState.DOWNLOADING;
            // Clearing first means the executor loop below starts only workers built in this call.
            target.workers.clear();
            if (supportsContinuation) {
                ArrayList<ByteRange> segments = (ArrayList<ByteRange>) target.rangeStore.getRanges(target.downloadKey);
                // With no ranges stored for downloadKey, one ByteRange covering totalSize is
                // added; the loop body runs exactly once.
                if (segments.isEmpty()) {
                    for (int i = 0; i <= 0; i++) {
                        segments.add(new ByteRange(target.downloadKey, target.filePath, totalSize));
                    }
                }
                // Completed bytes are summed in an int, e.g. ranges with 300 and 200 completed
                // give 500, stored as the download's completed count so progress resumes from
                // there.
                for (ByteRange range : segments) {
                    total = (int) (range.getCompleted() + total);
                }
                target.info.setCompleted(total);
                for (ByteRange range : segments) {
                    target.workers.add(new RangeDownloadTask(target.info, range, target.rangeStore, target.listener, target.progressListener));
                }
            } else {
                // A 200 response ignores stored ranges and writes the whole body through a single
                // RandomAccessCache worker.
                ByteRange r = new ByteRange(target.downloadKey, target.filePath);
                target.workers.add(new RandomAccessCache(target.info, r, target.listener, target.progressListener));
            }
            // Each worker is queued on the owner's executor; handleResponse returns without
            // waiting for them.
            for (DownloadWorker t : target.workers) {
                target.executor.execute(t);
            }
        }
    }

    /**
     * Returns true only when state is FINISHED, stepping the shared counters around the
     * comparison.
     */
    public final boolean isFinished() {
        int step = sequence + 105;
        seed = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            DownloadState current = this.state;
            DownloadState finished = DownloadState.FINISHED;
            int unused = 23 / 0;
            if (current != finished) {
                return false;
            }
        } else if ((this.state == DownloadState.FINISHED ? 0 : 1) != 0) {
            return false;
        }
        int next = seed + 45;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 59 / 0;
            return true;
        }
        return true;
    }

    /**
     * Returns true only when state is STOPPED.
     */
    public final boolean isStopped() {
        int step = sequence + 91;
        seed = step % 128;
        if ((state == DownloadState.STOPPED ? 0 : 1) != 0) {
            return false;
        }
        int current = sequence;
        seed = (current + 65) % 128;
        seed = (current + 75) % 128;
        return true;
    }

    /**
     * 说明：连接URL，根据响应码开始下载，并按错误码通知所属对象
     */
    @Override
    public final void run() {
        // Lowers this thread to background priority before any network work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        DownloadState connecting = DownloadState.CONNECTING;
        state = connecting;

        DownloadController target = (DownloadController) owner;
        target.state = connecting;
        NorriVikListener st = target.flowListener;
        // Listeners see CONNECTING before the URL is parsed or opened.
        st.stats.setState(connecting);
        st.callback.onStatsChanged(st.stats);

        try {
            startTime = System.currentTimeMillis();
            HttpURLConnection connection = null;
            URL targetUrl;
            try {
                targetUrl = new URL(url);
            } catch (MalformedURLException e1) {
                // A malformed URL becomes a FAILED-coded exception, reported through onError
                // below.
                throw DownloadException.wrap(DownloadState.FAILED.getCode(), unscramble("").intern(), e1);
            }

            try {
                // A non-HTTP connection returns silently, leaving task and owner in CONNECTING.
                URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());
                if (conn instanceof HttpURLConnection) {
                    connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());
                } else {
                    return;
                }
                // Connect and read each time out after 4000 ms; a timeout surfaces as an
                // IOException and is reported as FAILED.
                connection.setConnectTimeout(4000);
                connection.setReadTimeout(4000);
                connection.setRequestMethod(unscramble("").intern());
                connection.setRequestProperty(unscrambleAlt("").intern(), unscramble("").intern());

                int responseCode = connection.getResponseCode();
                // Only 200 and 206 proceed; any other code fails with the code appended to the
                // message.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    handleResponse(connection, false);
                } else if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    handleResponse(connection, true);
                } else {
                    throw DownloadException.create(DownloadState.FAILED.getCode(), unscrambleAlt("").intern() + responseCode);
                }
                return;
            } catch (final ProtocolException e) {
                throw DownloadException.wrap(DownloadState.FAILED.getCode(), unscrambleAlt("").intern(), e);
            } catch (final IOException e) {
                throw DownloadException.wrap(DownloadState.FAILED.getCode(), unscrambleAlt("").intern(), e);
            } finally {
                // The connection is disconnected whether handleResponse returned or threw, after
                // the workers have been queued.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (final DownloadException e) {
            // Outcomes are routed by error code; state is set and the owner notified while holding
            // the owner's lock so the two happen together.
            int val = e.getErrorCode();
            if (val == DownloadState.FAILED.getCode()) {
                synchronized (owner) {
                    state = DownloadState.FAILED;
                    ((DownloadController) owner).onError(e);
                }
            } else if (val == DownloadState.STOPPED.getCode()) {
                synchronized (owner) {
                    state = DownloadState.STOPPED;
                    ((DownloadController) ((DownloadController) owner).listener).onStopped();
                }
            } else if (val != DownloadState.FINISHED.getCode()) {
                // A code other than FAILED, STOPPED or FINISHED escapes run() as an
                // IllegalArgumentException.
                throw new IllegalArgumentException(unscramble("").intern());
            } else {
                synchronized (owner) {
                    state = DownloadState.FINISHED;
                    ((DownloadController) owner).onFinished();
                }
            }
        }
    }

    /**
     * Declares no methods; run() and handleResponse cast every owner to DownloadController, so any
     * other implementation fails with ClassCastException.
     */
    public interface Owner {
    }
}
