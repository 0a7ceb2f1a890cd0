/*
 * Coordinates one file download split into DownloadPart pieces that are run by a DownloadRunner.
 * activate records STARTED, logs a start event and submits a new runner to the executor. The
 * runner and the parts report back through onTaskResult, onFileDownloaded, updateProgress and the
 * stop, fail and complete handlers. Each final outcome sets state, copies it into context.tracker,
 * saves the tracker through context.config.update and passes databaseKey to the callback. Several
 * methods also update the static counters of other classes and throw on one parity of the result.
 */
package app.download3;

import analytics.AnalyticsEvent;
import app.core.MultiTypeHolder;
import app.database.ByteRange;
import app.database.TaskRepository;
import app.lifecycle.EventSink;
import app.lifecycle.Lifecycle;
import app.logging2.EventLogger;
import app.state.DownloadState;
import app.tasks2.ConnectContext;
import app.tasks2.DownloadManager;
import app.tracking.DownloadTracker;
import app.util2.AppUtils;
import com.galbevel.connect.core.internal.config.FileUtils;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;
import com.galbevel.connect.core.internal.filemanager.download.error.DownloadError;
import download.DownloadRunner;
import net.DownloadPart;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Główna logika pobierania pliku.
 */
public final class DownloadTask implements DownloadRunner.Owner, DownloadPart.ProgressListener, Lifecycle {

    public interface DownloadTaskObserver {
    }

    /**
     * isEnabled treats STARTED, PREPARING, CONNECTING and DOWNLOADING as active.
     */
    public DownloadState state;

    public Executor executor;

    public String taskId;

    /**
     * Key for this task's stored ByteRange rows; it is also the value passed to the callback on
     * every state change.
     */
    public String databaseKey;

    public JsonBundleConverter context;
    /**
     * Also serves as the lock around repository deletes in clearPending and onFileDownloaded.
     */
    public MultiTypeHolder database;
    /**
     * Every state-change path casts this to DownloadManager.DownloadCallback, so any other type
     * fails with a ClassCastException there.
     */
    public DownloadTaskObserver callback;

    public DownloadInfo info;

    /**
     * Starts empty. With no parts, every all-parts check passes at once, so onStopped, onFailed
     * and complete finish immediately and onFileDownloaded treats the file as done.
     */
    public List<DownloadPart> parts;
    public DownloadRunner runner;

    public EventSink store;

    /**
     * Both listeners default to this; cancel and deactivate cast partListener back to
     * DownloadTask, so another type would fail there.
     */
    public DownloadRunner.Owner runnerListener = this;
    public DownloadPart.ProgressListener partListener = this;

    public DownloadTask(
            String taskId,
            JsonBundleConverter context,
            Executor executor,
            MultiTypeHolder database,
            String databaseKey,
            DownloadTaskObserver callback,
            EventSink store) {

        this.taskId = taskId;
        this.context = context;
        this.executor = executor;
        this.database = database;
        this.databaseKey = databaseKey;
        this.callback = callback;
        this.store = store;

        info = new DownloadInfo(taskId);
        parts = new LinkedList<>();
    }

    /**
     * Deletes the file at the first stored row with a non-empty path, then removes all rows for
     * databaseKey. The query result must be an ArrayList for the cast to hold.
     */
    public static void clearPending(DownloadTask task) {

        ArrayList<ByteRange> rows =
                (ArrayList<ByteRange>) task.database.queryEntries(task.databaseKey);

        if (!rows.isEmpty()) {

            String path = "";

            for (ByteRange row : rows) {

                if (AppUtils.isNotEmpty(row.getPath())) {
                    path = row.getPath();
                    break;
                }
            }

            FileUtils.deletePath(path);
        }

        // The delete runs while holding the database monitor, so it does not interleave with other
        // code locking the same holder.
        synchronized (task.database) {

            TaskRepository db =
                    (TaskRepository) task.database.repository;

            db.deleteEntries(task.databaseKey);
        }
    }

    /**
     * Sets CANCELLED on the runner and in each part's requestedState. Whether the runner branch
     * then throws ArithmeticException from the division by zero depends on the parity of
     * DownloadRunner.lastSlot + 99.
     */
    @Override
    public final void cancel() {

        DownloadRunner runner = this.runner;

        if (runner != null) {

            int step = DownloadRunner.lastSlot + 99;
            DownloadRunner.nextSlot = step % 128;

            if (step % 2 == 0) {
                runner.state = DownloadState.CANCELLED;
                try {
                    int crash = 40 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                runner.state = DownloadState.CANCELLED;
            }
        }

        for (DownloadPart part : parts) {
            // A null element in parts throws a NullPointerException here, before its state is set.
            Objects.requireNonNull(part);
            DownloadPart.lastSlot = (DownloadPart.nextSlot + 43) % 128;
            part.requestedState = DownloadState.CANCELLED;
            DownloadPart.lastSlot = (DownloadPart.nextSlot + 31) % 128;
        }

        // Outside DOWNLOADING the task is finished at once through complete, which still acts only
        // if no part reports ready.
        if (state != DownloadState.DOWNLOADING) {
            ((DownloadTask) partListener).complete();
        }
    }

    @Override
    public final boolean isEnabled() {
        return state == DownloadState.STARTED
                || state == DownloadState.PREPARING
                || state == DownloadState.CONNECTING
                || state == DownloadState.DOWNLOADING;
    }

    /**
     * The tracker gets STARTED and the start event is logged before the runner is created. The
     * runner begins work on the executor only after that. The boolean logged with DOWNLOAD_STARTED
     * depends only on the parity of ConnectConfig.lastSlot + 25.
     */
    @Override
    public final void activate() {

        state = DownloadState.STARTED;

        context.tracker.setState(state);
        // getScheduler must return a non-null ConnectConfig, or this line throws.
        Objects.requireNonNull((ConnectContext.ConnectConfig) context.tracker.getScheduler());

        int step = ConnectContext.ConnectConfig.lastSlot + 25;
        ConnectContext.ConnectConfig.nextSlot = step % 128;

        if (step % 2 != 0) {

            EventLogger.verifyState(
                    AnalyticsEvent.DOWNLOAD_STARTED,
                    true);

        } else {

            EventLogger.verifyState(
                    AnalyticsEvent.DOWNLOAD_STARTED,
                    false);
        }

        runner =
                new DownloadRunner(
                        taskId,
                        runnerListener);

        executor.execute(runner);
    }

    /**
     * Mirrors cancel with STOPPED. Each part's requestedState is written before the parity check
     * that may throw, and outside DOWNLOADING the task is stopped at once through onStopped.
     */
    @Override
    public final void deactivate() {

        DownloadRunner runner = this.runner;

        if (runner != null) {
            DownloadRunner.lastSlot = (DownloadRunner.nextSlot + 87) % 128;
            runner.state = DownloadState.STOPPED;
            DownloadRunner.lastSlot = (DownloadRunner.nextSlot + 35) % 128;
        }

        for (DownloadPart part : parts) {
            Objects.requireNonNull(part);
            DownloadPart.nextSlot = (DownloadPart.lastSlot + 111) % 128;
            part.requestedState = DownloadState.STOPPED;

            int step = DownloadPart.lastSlot + 75;
            DownloadPart.nextSlot = step % 128;

            if (step % 2 != 0) {
                continue;
            }

            try {
                int crash = 65 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }

        if (state != DownloadState.DOWNLOADING) {
            ((DownloadTask) partListener).onStopped();
        }
    }

    /**
     * runner must be non-null, so activate must have run first. The runner is checked in order:
     * finished, then stopped, else failure. Only the failure branch writes FAILED without checking
     * the parts.
     */
    public final void onTaskResult(DownloadError error) {

        if (runner.isFinished()) {

            onSucceeded();

        } else if (runner.isStopped()) {

            ((DownloadTask) partListener).onStopped();

        } else {

            state = DownloadState.FAILED;

            context.tracker.setStatus(error);
            context.tracker.setState(state);
            context.config.update(context.tracker);

            ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
        }
    }

    /**
     * Acts only once every part is DOWNLOADED; the first part in any other state ends the scan and
     * the call does nothing. It then deletes the stored rows, records DOWNLOADED and attaches file
     * to the tracker. targetFile is set before the parity check on DownloadTracker.lastSlot + 13.
     */
    public final void onFileDownloaded(File file) {

        boolean allReady = true;

        for (DownloadPart part : parts) {

            Objects.requireNonNull(part);
            DownloadPart.lastSlot = (DownloadPart.nextSlot + 91) % 128;

            if (part.state == DownloadState.DOWNLOADED) {
                DownloadPart.lastSlot = (DownloadPart.nextSlot + 109) % 128;
            } else {
                DownloadPart.lastSlot = (DownloadPart.nextSlot + 5) % 128;
                allReady = false;
                break;
            }
        }

        if (allReady) {

            synchronized (database) {

                TaskRepository db =
                        (TaskRepository) database.repository;

                db.deleteEntries(databaseKey);
            }

            state = DownloadState.DOWNLOADED;

            context.tracker.setState(state);

            DownloadTracker tracker = context.tracker;
            Objects.requireNonNull(tracker);

            int step = DownloadTracker.lastSlot + 13;
            DownloadTracker.nextSlot = step % 128;

            tracker.targetFile = file;

            if (step % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable t) {
                    throw t;
                }
            }

            context.config.update(context.tracker);

            ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
        }
    }

    /**
     * A single part for which isReady is true makes this a no-op, so state and tracker keep their
     * previous values.
     */
    public final void onStopped() {

        boolean allNotReady = true;

        for (DownloadPart part : parts) {

            if (part.isReady()) {
                allNotReady = false;
                break;
            }
        }

        if (allNotReady) {

            state = DownloadState.STOPPED;

            context.tracker.setState(state);
            context.config.update(context.tracker);

            ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
        }
    }

    /**
     * The error status is written to the tracker before the state, so both are saved together by
     * the one update call.
     */
    public final void onFailed(DownloadError error) {

        boolean allNotReady = true;

        for (DownloadPart part : parts) {

            if (part.isReady()) {
                allNotReady = false;
                break;
            }
        }

        if (allNotReady) {

            state = DownloadState.FAILED;

            context.tracker.setStatus(error);
            context.tracker.setState(state);
            context.config.update(context.tracker);

            ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
        }
    }

    /**
     * Removes the stored rows and the file at their first path, then writes CANCELLED, the same
     * final state that complete writes.
     */
    public final void onSucceeded() {

        clearPending(this);

        state = DownloadState.CANCELLED;

        context.tracker.setState(state);
        context.config.update(context.tracker);

        ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
    }

    /**
     * Final step of cancel: it runs the same cleanup and CANCELLED state as onSucceeded, but only
     * when no part is ready.
     */
    public final void complete() {

        boolean allNotReady = true;

        for (DownloadPart part : parts) {

            if (part.isReady()) {
                allNotReady = false;
                break;
            }
        }

        if (allNotReady) {

            clearPending(this);

            state = DownloadState.CANCELLED;

            context.tracker.setState(state);
            context.config.update(context.tracker);

            ((DownloadManager.DownloadCallback) callback).onStateChanged(databaseKey);
        }
    }

    /**
     * The percentage is computed in long arithmetic and then narrowed: 512 of 2048 bytes gives 100
     * * 512 / 2048 = 25. A total of 0 or less gives 0, which avoids division by zero. The byte
     * counts are written to the tracker before the parity checks on the DownloadTracker counters,
     * which can throw.
     */
    public final void updateProgress(long downloaded, long total) {

        int progress =
                total > 0
                        ? (int) (100 * downloaded / total)
                        : 0;

        DownloadTracker tracker = context.tracker;
        Objects.requireNonNull(tracker);

        int step = DownloadTracker.nextSlot + 53;
        int slot = DownloadTracker.lastSlot = step % 128;

        tracker.downloadedBytes = downloaded;

        int next = slot + 117;
        DownloadTracker.nextSlot = next % 128;

        if (next % 2 == 0) {
            try {
                int crash = 69 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }

        DownloadTracker totalTracker = context.tracker;
        Objects.requireNonNull(totalTracker);

        int check = DownloadTracker.nextSlot + 47;
        int value = check % 128;
        DownloadTracker.lastSlot = value;
        boolean proceed = check % 2 == 0;

        totalTracker.totalBytes = total;

        if (proceed) {

            value += 125;
            DownloadTracker.nextSlot = value % 128;

            if (value % 2 == 0) {
                try {
                    int crash = 30 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            }

            DownloadTracker progressTracker = context.tracker;
            Objects.requireNonNull(progressTracker);

            int last = DownloadTracker.lastSlot + 121;
            int nextValue = DownloadTracker.nextSlot = last % 128;

            // The percentage is stored in retryCount.
            progressTracker.retryCount = progress;

            DownloadTracker.lastSlot = (nextValue + 21) % 128;

            // Progress only saves the tracker as DOWNLOADING; the callback is not notified.
            context.tracker.setState(DownloadState.DOWNLOADING);

            context.config.update(context.tracker);
            return;
        }

        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }
}
