package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.internal.config.ConnectComponents;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.core2.DatabaseOpener;
import analytics.AnalyticsEvent;
import app.logging2.EventLogger;

/**
 * Sends the realtime events stored while the realtime connection was down; each is deleted by
 * {@code MQTTEventSyncWorker$EventSender} once sent.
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
            final MQTTEventSyncWorker$EventSender sender =
                    new MQTTEventSyncWorker$EventSender(this, String.valueOf(row.getKey()), row.getValue());
            try {
                // The realtime connection can't be had; the event goes to the engagement server.
                AsyncExecutor.execute(new JSONObject(row.getValue()), (bundle, exception) -> sender.onResult(null, exception));
            } catch (JSONException e) {
                EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
            }
        }
    }

    @Override
    public void onComplete(SyncResult syncResult) {
    }
}
