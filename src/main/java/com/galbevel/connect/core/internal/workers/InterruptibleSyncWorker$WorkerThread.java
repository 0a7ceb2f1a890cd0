package com.galbevel.connect.core.internal.workers;

import analytics.AnalyticsEvent;

import app.logging2.EventLogger;

import support.SpendFlowListener;

public final class InterruptibleSyncWorker$WorkerThread extends Thread {
    public InterruptibleSyncWorker worker;

    public InterruptibleSyncWorker$WorkerThread(InterruptibleSyncWorker interruptibleSyncWorker) {
        this.worker = interruptibleSyncWorker;
    }

    @Override
    public final void run() {
        AnalyticsEvent event = AnalyticsEvent.SYNC_EVENT;
        EventLogger.verifyState(event, true);
        if (SpendFlowListener.isEnabled(this.worker.context.getApplicationContext())) {
            this.worker.runWork();
        }
        EventLogger.verifyState(event, true);
        this.worker.finishWork();
        InterruptibleSyncWorker currentWorker = this.worker;
        int i = InterruptibleSyncWorker.index + 117;
        int i1 = InterruptibleSyncWorker.counter = i % 128;
        Object obj = currentWorker.lock;
        int i3 = i1 + 27;
        InterruptibleSyncWorker.index = i3 % 128;
        synchronized (obj) {
            InterruptibleSyncWorker interruptibleSyncWorker = this.worker;
            int i4 = InterruptibleSyncWorker.counter + 75;
            int i5 = i4 % 128;
            InterruptibleSyncWorker.index = i5;
            interruptibleSyncWorker.workerThread = null;
            int i7 = i5 + 49;
            InterruptibleSyncWorker.counter = i7 % 128;
            InterruptibleSyncWorker.SyncResult syncResult = InterruptibleSyncWorker.SyncResult.COMPLETE;
            synchronized (interruptibleSyncWorker.lock) {
                interruptibleSyncWorker.result = syncResult;
            }
            interruptibleSyncWorker.onComplete(syncResult);
        }
    }
}
