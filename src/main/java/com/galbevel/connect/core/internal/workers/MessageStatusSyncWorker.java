package com.galbevel.connect.core.internal.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.internal.config.ConnectComponents;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import org.json.JSONObject;

import java.util.Map;

import app.core2.DatabaseOpener;
import network.Endpoint;

/**
 * Reports the stored message statuses (read, deleted) to the server; each callback
 * ({@code MessageStatusSyncWorker$StatusCallback}) deletes its row and counts down
 * {@link #pendingCount}.
 */
public class MessageStatusSyncWorker extends InterruptibleSyncWorker {
    public static int index = 1;
    public static int counter;
    public int pendingCount;

    public MessageStatusSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters, MessageStatusSyncWorker.class.getSimpleName());
    }

    @Override
    public void runWork() {
        DatabaseOpener opener = ConnectComponents.getDatabaseOpener(context);
        for (Map.Entry<Long, String> row : opener.pending(DatabaseOpener.KIND_MESSAGE_STATUS).entrySet()) {
            synchronized (lock) {
                pendingCount++;
            }
            AsyncExecutor.execute(Endpoint.NOTIFICATION_EVENT, new String[]{row.getValue()}, new JSONObject(),
                    new MessageStatusSyncWorker$StatusCallback(this, row.getValue()));
        }
        // Each callback counts down once it has handled its response.
        try {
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
}
