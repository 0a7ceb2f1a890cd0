/*
 * Bridges WorkManager's future-based ListenableWorker to blocking subclass code. startWork starts
 * a WorkerThread under the lock and returns the future at once. That thread runs runWork,
 * completes the future through finishWork, then records COMPLETE and calls onComplete. onStopped
 * interrupts the thread and reports STOPPED. The shared lock guards workerThread and result, and
 * MessageStatusSyncWorker also uses it for its pending count.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import support.SpendFlowListener;

/**
 * Base of the SDK's sync workers: runs {@link #runWork()} on its own thread
 * ({@link WorkerThread}), then reports the outcome through
 * {@link #onComplete(SyncResult)} and completes the work.
 */
public abstract class InterruptibleSyncWorker extends ListenableWorker {

    public enum SyncResult {
        COMPLETE,
        STOPPED
    }

    public static int index = 1;
    public static int counter;

    public final Context context;
    public final String name;
    public final Object lock = new Object();
    public SyncResult result;
    public Thread workerThread;
    private final SettableFuture<Result> future = SettableFuture.create();

    public InterruptibleSyncWorker(Context context, WorkerParameters workerParameters, String name) {
        super(context, workerParameters);
        this.context = context;
        this.name = name;
    }

    public abstract void runWork();

    public abstract void onComplete(SyncResult syncResult);

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The thread is published under the lock so that onStopped, which holds the same lock,
        // sees it and can interrupt it.
        synchronized (lock) {
            workerThread = new WorkerThread(this);
            workerThread.start();
        }
        return future;
    }

    /** Completes the work; called on the worker thread once {@link #runWork()} has returned. */
    public void finishWork() {
        // Success is reported even when runWork was skipped or stopped early, so WorkManager
        // treats the work as done rather than retrying it.
        future.set(Result.success());
    }

    @Override
    public void onStopped() {
        synchronized (lock) {
            if (workerThread != null) {
                // Interruption is only a request: runWork stops early only where it checks the
                // flag or blocks, as in a sleep or a latch wait.
                workerThread.interrupt();
                workerThread = null;
            }
            result = SyncResult.STOPPED;
        }
        // This call is made outside the lock, and the worker thread may still finish afterwards
        // and call onComplete with COMPLETE as well.
        onComplete(SyncResult.STOPPED);
    }

    /**
     * A future that never reports done or cancelled, returns null at once from both get calls, and
     * drops any listener it is given.
     */
    public static final class NoOpFuture implements ListenableFuture {
        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public final Object get() throws ExecutionException, InterruptedException {
            return null;
        }

        @Override
        public final Object get(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
            return null;
        }

        @Override
        public final boolean isCancelled() {
            return false;
        }

        @Override
        public final boolean isDone() {
            return false;
        }

        @Override
        public final void addListener(Runnable runnable, Executor executor) {
        }
    }

    public static final class WorkerThread extends Thread {
        public InterruptibleSyncWorker worker;

        public WorkerThread(InterruptibleSyncWorker worker) {
            this.worker = worker;
        }

        @Override
        public final void run() {
            AnalyticsEvent event = AnalyticsEvent.SYNC_EVENT;
            EventLogger.verifyState(event, true);
            // runWork is skipped when SpendFlowListener.isEnabled returns false, yet the future is
            // still completed just below.
            if (SpendFlowListener.isEnabled(this.worker.context.getApplicationContext())) {
                this.worker.runWork();
            }
            EventLogger.verifyState(event, true);
            this.worker.finishWork();
            int i = InterruptibleSyncWorker.index + 117;
            int i1 = InterruptibleSyncWorker.counter = i % 128;
            int i3 = i1 + 27;
            InterruptibleSyncWorker.index = i3 % 128;
            // Clearing workerThread under the lock stops a later onStopped from interrupting a
            // thread that has already finished. The inner synchronized block on the same lock is
            // reentrant and adds no wait, and onComplete runs while the lock is held.
            synchronized (this.worker.lock) {
                int i4 = InterruptibleSyncWorker.counter + 75;
                int i5 = i4 % 128;
                InterruptibleSyncWorker.index = i5;
                this.worker.workerThread = null;
                int i7 = i5 + 49;
                InterruptibleSyncWorker.counter = i7 % 128;
                InterruptibleSyncWorker.SyncResult syncResult = InterruptibleSyncWorker.SyncResult.COMPLETE;
                synchronized (this.worker.lock) {
                    this.worker.result = syncResult;
                }
                this.worker.onComplete(syncResult);
            }
        }
    }
}
