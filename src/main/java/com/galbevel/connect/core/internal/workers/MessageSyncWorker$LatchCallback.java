package com.galbevel.connect.core.internal.workers;

import com.galbevel.connect.core.exception.ICException;

import analytics.AnalyticsEvent;

import app.logging2.EventLogger;

import java.util.concurrent.CountDownLatch;

import app.util2.DeviceInfo;

import tasks.CallbackRunnable;

public final class MessageSyncWorker$LatchCallback implements CallbackRunnable.ResultListener {
    public static int index = 1;
    public static int counter;
    public CountDownLatch latch;

    public MessageSyncWorker$LatchCallback(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onResult(ICException iCException) {
        if (iCException == null) {
            EventLogger.verifyState(AnalyticsEvent.SYNC_EVENT, true);
            DeviceInfo.setSynced(true);
            this.latch.countDown();
            return;
        }
        int i = counter + 35;
        index = i % 128;
        int i2 = i % 2;
        DeviceInfo.setSynced(false);
        EventLogger.verifyState(AnalyticsEvent.SYNC_EVENT, true);
        this.latch.countDown();
    }
}
