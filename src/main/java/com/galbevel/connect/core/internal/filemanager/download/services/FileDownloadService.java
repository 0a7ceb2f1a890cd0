/*
 * Started service that sends each start intent to a ConnectContext created in onCreate, and shuts
 * that context down in onDestroy.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.tasks2.ConnectContext;

public class FileDownloadService extends Service {

    public ConnectContext downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = new ConnectContext(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        downloadManager.shutdown();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        downloadManager.handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service, never bind to it.
        return null;
    }
}
