package com.galbevel.connect.core.internal.workers;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConnectComponents;

import listener.StringListener;

public final class MQTTEventSyncWorker$ResultCallback2 implements StringListener {
    public MQTTEventSyncWorker worker;

    public MQTTEventSyncWorker$ResultCallback2(MQTTEventSyncWorker mQTTEventSyncWorker) {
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
