/*
 * For each stored row of kind KIND_MQTT_EVENT, the body is parsed as JSON and sent through
 * AsyncExecutor, and an EventSender built for that row deletes it once the send succeeds. runWork
 * does not wait for the callbacks, so the worker thread may complete the work while sends are
 * still outstanding. A failed or unparsable send leaves its row stored for a later run.
 * ResultCallback stores a returned string through enqueue.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Objects;

import app.core2.Database;
import app.core2.DatabaseOpener;
import analytics.AnalyticsEvent;
import app.image.Contract;
import app.logging2.EventLogger;
import listener.ContractListener;
import listener.StringListener;

/**
 * Sends the realtime events stored while the realtime connection was down; each is deleted by
 * {@link EventSender} once sent.
 */
public class MQTTEventSyncWorker extends InterruptibleSyncWorker {
    public static int index = 1;
    public static int counter;

    public MQTTEventSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters, MQTTEventSyncWorker.class.getSimpleName());
    }

    @Override
    public void runWork() {
        DatabaseOpener opener = ConnectComponents.getDatabaseOpener(context);
        for (Map.Entry<Long, String> row : opener.pending(DatabaseOpener.KIND_MQTT_EVENT).entrySet()) {
            // The row key becomes the message id string, and both the id and the body are kept so
            // that both can be passed to the delete once the send succeeds.
            final EventSender sender =
                    new EventSender(this, String.valueOf(row.getKey()), row.getValue());
            // The callback forwards only the exception and passes null for the contract, which
            // onResult never reads.
            try {
                // The realtime connection can't be had; the event goes to the engagement server.
                AsyncExecutor.execute(new JSONObject(row.getValue()), (bundle, exception) -> sender.onResult(null, exception));
            } catch (JSONException e) {
                // A body that does not parse as JSON is logged and left in storage, and the loop
                // goes on with the next row.
                EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
            }
        }
    }

    @Override
    public void onComplete(SyncResult syncResult) {
    }

    /**
     * Carries one row's id and body from runWork to the asynchronous result of its send.
     */
    public static final class EventSender implements ContractListener {
        public String message;
        public MQTTEventSyncWorker worker;
        public String messageId;
        public static int index = 1;
        public static int counter = 0;

        public EventSender(MQTTEventSyncWorker worker, String messageId, String message) {
            this.worker = worker;
            this.messageId = messageId;
            this.message = message;
        }

        @Override
        public final void onResult(Contract contract, ICException exception) {
            int i = counter + 33;
            index = i % 128;
            if (i % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            // Only a send without an exception deletes the row. Any exception falls through to the
            // SYNC_FAILURE log at the end, and the row stays stored for a later run.
            if (exception == null) {
                DatabaseOpener databaseOpener = ConnectComponents.getDatabaseOpener(this.worker.context);
                Objects.requireNonNull(databaseOpener);
                int i2 = ConnectComponents.counter + 103;
                ConnectComponents.index = i2 % 128;
                int i3 = i2 % 2;
                DatabaseOpener.OpenDatabase database = null;
                boolean failed = false;
                try {
                    try {
                        // The delete runs inside a transaction that is marked successful only
                        // after the delete returns. It takes the two strings from decodeString,
                        // with the id and the body as its arguments.
                        database = databaseOpener.open();
                        database.beginTransaction();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        database.delete(ConnectComponents.decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 69, 13 - (Process.myTid() >> 22), (char) (32105 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1))).intern(), ConnectComponents.decodeString(1069 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.indexOf("", "", 0) + 22, (char) TextUtils.indexOf("", "", 0, 0)).intern(), new String[]{this.messageId, this.message});
                        database.setTransactionSuccessful();
                    } catch (Exception unused) {
                        EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
                        failed = true;
                    }
                } catch (Throwable th) {
                    // Errors that are not Exceptions close the database and propagate to the
                    // caller of onResult.
                    if (database != null) {
                        database.close();
                    }
                    throw th;
                }
                // On this path the database is non-null, since failed stays false only when open
                // returned a database that accepted beginTransaction.
                if (!failed) {
                    database.close();
                } else if (database != null) {
                    int i4 = ConnectComponents.index + 119;
                    ConnectComponents.counter = i4 % 128;
                    boolean odd = i4 % 2 != 0;
                    database.close();
                    if (odd) {
                        int i5 = 26 / 0;
                    }
                }
                int i6 = counter + 71;
                index = i6 % 128;
                if (i6 % 2 == 0) {
                    int i7 = 58 / 0;
                    return;
                }
                return;
            }
            EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
        }
    }

    /**
     * A result without an exception is queued on the database opener through enqueue; an exception
     * is only printed.
     */
    public static final class ResultCallback implements StringListener {
        public MQTTEventSyncWorker worker;

        public ResultCallback(MQTTEventSyncWorker worker) {
            this.worker = worker;
        }

        @Override
        public final void onResult(String result, ICException exception) {
            if (exception != null) {
                exception.printStackTrace();
            } else {
                ConnectComponents.getDatabaseOpener(this.worker.context).enqueue(result);
            }
        }
    }

    // A second copy of ResultCallback; nothing in this copy of the SDK creates it.
    public static final class SpareResultCallback implements StringListener {
        public MQTTEventSyncWorker worker;

        public SpareResultCallback(MQTTEventSyncWorker worker) {
            this.worker = worker;
        }

        @Override
        public final void onResult(String result, ICException exception) {
            if (exception != null) {
                exception.printStackTrace();
            } else {
                ConnectComponents.getDatabaseOpener(this.worker.context).enqueue(result);
            }
        }
    }
}
