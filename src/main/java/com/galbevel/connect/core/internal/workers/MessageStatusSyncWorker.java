/*
 * runWork sends one NOTIFICATION_EVENT request for each stored row of kind KIND_MESSAGE_STATUS,
 * using the row's value both as the request argument and as the id to delete. It then polls
 * pendingCount until every StatusCallback has counted down. Because that wait holds the worker
 * thread, the work completes only after all responses are handled, or on interrupt. A successful
 * response deletes its row; a failed one keeps it for a later run.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONObject;

import java.util.Map;
import java.util.Objects;

import analytics.AnalyticsEvent;
import app.core2.Database;
import app.core2.DatabaseOpener;
import app.logging2.EventLogger;
import connect.callback.ResponseListener;
import network.Endpoint;

/**
 * Reports the stored message statuses (read, deleted) to the server; each callback
 * ({@link StatusCallback}) deletes its row and counts down
 * {@link #pendingCount}.
 */
public class MessageStatusSyncWorker extends InterruptibleSyncWorker {
    public static int index = 1;
    public static int counter;
    /**
     * Guarded by lock: it is incremented on the worker thread and decremented once in each
     * callback.
     */
    public int pendingCount;

    public MessageStatusSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters, MessageStatusSyncWorker.class.getSimpleName());
    }

    @Override
    public void runWork() {
        DatabaseOpener opener = ConnectComponents.getDatabaseOpener(context);
        for (Map.Entry<Long, String> row : opener.pending(DatabaseOpener.KIND_MESSAGE_STATUS).entrySet()) {
            // With three rows, the count reaches 3 here before the wait starts, and each handled
            // response takes it down by one, so the loop ends at 0.
            synchronized (lock) {
                pendingCount++;
            }
            AsyncExecutor.execute(Endpoint.NOTIFICATION_EVENT, new String[]{row.getValue()}, new JSONObject(),
                    new StatusCallback(this, row.getValue()));
        }
        // Each callback counts down once it has handled its response.
        try {
            // Polls every 100 ms with no timeout. An empty row set ends the loop at once, and an
            // interrupt from onStopped ends it early with the interrupt flag restored.
            while (true) {
                synchronized (lock) {
                    if (pendingCount <= 0) {
                        break;
                    }
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onComplete(SyncResult syncResult) {
    }

    public static final class StatusCallback implements ResponseListener {
        public static char[] chars = {};
        public String messageId;
        public MessageStatusSyncWorker worker;

        public StatusCallback(MessageStatusSyncWorker worker, String messageId) {
            this.worker = worker;
            this.messageId = messageId;
        }

        @Override
        public final void onResponse(JSONObject response, ICException exception) {
            // Only a response without an exception deletes the row. On failure the row stays
            // stored, yet the count still goes down below so that the wait can end.
            if (exception == null) {
                EventLogger.verifyState(AnalyticsEvent.SYNC_EVENT, true);
                DatabaseOpener databaseOpener = ConnectComponents.getDatabaseOpener(this.worker.context);
                Objects.requireNonNull(databaseOpener);
                DatabaseOpener.OpenDatabase database = null;
                boolean failed = false;
                try {
                    try {
                        // The delete runs inside a transaction, with the two strings from
                        // decodeString and messageId as its only argument.
                        database = databaseOpener.open();
                        database.beginTransaction();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        database.delete(ConnectComponents.decodeString(TextUtils.lastIndexOf("", '0', 0) + 57, (ViewConfiguration.getWindowTouchSlop() >> 8) + 13, (char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), ConnectComponents.decodeString(Color.blue(0) + 1041, 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern(), new String[]{this.messageId});
                        database.setTransactionSuccessful();
                    } catch (Exception unused) {
                        // A failed open or delete is logged; the row is kept, and the database is
                        // closed below when it was opened.
                        EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
                        failed = true;
                    }
                } catch (Throwable th) {
                    if (database != null) {
                        database.close();
                    }
                    throw th;
                }
                if (!failed) {
                    int i = ConnectComponents.counter + 97;
                    ConnectComponents.index = i % 128;
                    int i2 = i % 2;
                    database.close();
                } else if (database != null) {
                    int i3 = ConnectComponents.counter + 65;
                    ConnectComponents.index = i3 % 128;
                    int i4 = i3 % 2;
                    database.close();
                } else {
                    int i5 = ConnectComponents.index + 115;
                    ConnectComponents.counter = i5 % 128;
                    if (i5 % 2 != 0) {
                        int i6 = 98 / 0;
                    }
                }
            }
            int i7 = MessageStatusSyncWorker.counter + 67;
            MessageStatusSyncWorker.index = i7 % 128;
            // Decrementing under the same lock that the wait loop reads makes each handled
            // response count exactly once.
            synchronized (this.worker.lock) {
                int i9 = MessageStatusSyncWorker.index;
                int i10 = i9 + 35;
                MessageStatusSyncWorker.counter = i10 % 128;
                int i11 = i10 % 2;
                this.worker.pendingCount--;
                int i12 = i9 + 123;
                MessageStatusSyncWorker.counter = i12 % 128;
            }
        }
    }
}
