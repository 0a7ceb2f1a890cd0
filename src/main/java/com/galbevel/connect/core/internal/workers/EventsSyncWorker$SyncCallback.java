package com.galbevel.connect.core.internal.workers;

import app.push.Callback;

public final class EventsSyncWorker$SyncCallback implements Callback {
    public EventsSyncWorker worker;

    public EventsSyncWorker$SyncCallback(EventsSyncWorker eventsSyncWorker) {
        this.worker = eventsSyncWorker;
    }

    @Override
    public final void onFailure() {
        EventsSyncWorker.handleFailure(this.worker);
    }
}
