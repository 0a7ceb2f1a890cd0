/*
 * Runs on the worker thread of InterruptibleSyncWorker. When the pending flag is set, it first
 * re-registers the push token. It then walks the stored rows of kind KIND_EVENT one at a time,
 * sending each body and waiting for that send's callback before starting the next. A row is
 * removed only when its callback reported no exception; rows that time out, fail or do not parse
 * stay stored for a later run.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.internal.config.ConnectComponents;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvent;
import app.core2.DatabaseOpener;
import app.logging2.EventLogger;
import app.push.Callback;
import app.push.PushRegistrar;

/**
 * Sends the events queued while offline, deleting each one the server has taken. When the push
 * registration is pending (the OS version changed) it is renewed first.
 */
public class EventsSyncWorker extends InterruptibleSyncWorker {
    public static int index = 1;
    public static int counter;
    /**
     * Volatile so that a write made through setPending or handleFailure on another thread is seen
     * by runWork on the worker thread.
     */
    private static volatile boolean pending;

    public EventsSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters, EventsSyncWorker.class.getSimpleName());
    }

    public static void setPending(boolean value) {
        pending = value;
    }

    /** The registration failed: it stays pending for the next sync. */
    public static void handleFailure(EventsSyncWorker worker) {
        pending = true;
        EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
    }

    @Override
    public void runWork() {
        if (pending) {
            // Cleared before registering so that a failed registration, reported through
            // SyncCallback and handleFailure, can set it back to true for the next run.
            pending = false;
            PushRegistrar.registerToken(context, true, new SyncCallback(this));
        }
        DatabaseOpener opener = ConnectComponents.getDatabaseOpener(context);
        for (Map.Entry<Long, String> row : opener.pending(DatabaseOpener.KIND_EVENT).entrySet()) {
            // A fresh latch per row makes the sends strictly sequential. The await gives up after
            // 10 seconds, and in that case sent[0] is still false, so the row is kept.
            final CountDownLatch latch = new CountDownLatch(1);
            final boolean[] sent = new boolean[1];
            try {
                AsyncExecutor.execute(new JSONObject(row.getValue()), (bundle, exception) -> {
                    sent[0] = exception == null;
                    latch.countDown();
                });
                latch.await(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
            }
            if (sent[0]) {
                opener.removePending(row.getKey());
            }
        }
    }

    @Override
    public void onComplete(SyncResult syncResult) {
    }

    public static final class SyncCallback implements Callback {
        public EventsSyncWorker worker;

        public SyncCallback(EventsSyncWorker worker) {
            this.worker = worker;
        }

        @Override
        public final void onFailure() {
            EventsSyncWorker.handleFailure(this.worker);
        }
    }

    // A second copy of SyncCallback; nothing in this copy of the SDK creates it.
    public static final class SpareSyncCallback implements Callback {
        public EventsSyncWorker worker;

        public SpareSyncCallback(EventsSyncWorker worker) {
            this.worker = worker;
        }

        @Override
        public final void onFailure() {
            EventsSyncWorker.handleFailure(this.worker);
        }
    }
}
