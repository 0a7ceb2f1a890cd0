package com.galbevel.connect.core.internal.workers;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;

import listener.StringListener;

public final class MQTTEventSyncWorker$ResultCallback implements StringListener {
    public MQTTEventSyncWorker worker;

    public MQTTEventSyncWorker$ResultCallback(MQTTEventSyncWorker mQTTEventSyncWorker) {
        this.worker = mQTTEventSyncWorker;
    }

    @Override
    public final void onResult(String str, ICException iCException) {
        if (iCException != null) {
            iCException.printStackTrace();
        } else {
            ConnectComponents.getDatabaseOpener(this.worker.context).enqueue(str);
        }
    }
}
