package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Base of the SDK's sync workers: runs {@link #runWork()} on its own thread
 * ({@code InterruptibleSyncWorker$WorkerThread}), then reports the outcome through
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
        synchronized (lock) {
            workerThread = new InterruptibleSyncWorker$WorkerThread(this);
            workerThread.start();
        }
        return future;
    }

    /** Completes the work; called on the worker thread once {@link #runWork()} has returned. */
    public void finishWork() {
        future.set(Result.success());
    }

    @Override
    public void onStopped() {
        synchronized (lock) {
            if (workerThread != null) {
                workerThread.interrupt();
                workerThread = null;
            }
            result = SyncResult.STOPPED;
        }
        onComplete(SyncResult.STOPPED);
    }
}
