/*
 * A background worker that hands one task to the shared WorkerPool executor and blocks on a
 * one-count latch until that task finishes. The task checks SpendFlowListener.isEnabled for the
 * worker's context. If it is enabled, the task marks EventsSyncWorker as pending when
 * Build.VERSION.RELEASE differs from DeviceInfo.getOsRelease(), then resets geofences. The latch
 * is released in a finally block, so runWork returns even when the task throws. Failures seen by
 * runWork itself are logged as a SYNC_FAILURE event.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.os.Build;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.internal.geofence.GeofenceManager;

import analytics.AnalyticsEvent;

import app.logging2.EventLogger;

import app.util2.DeviceInfo;
import support.SpendFlowListener;
import app.util2.WorkerPool;

import java.util.concurrent.CountDownLatch;

public class BootCompleteWorker extends InterruptibleSyncWorker {
    /**
     * decryptString XORs this into each decoded char; because the result is cast to char, only its
     * low 16 bits affect the output.
     */
    public static long key = -4730141282096169929L;
    public static int counter = 0;
    public static int index = 1;

    static {
        int i = counter + 89;
        index = i % 128;
        int i2 = i % 2;
    }

    public BootCompleteWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters, decryptString("").intern());
    }

    @Override
    public final void runWork() {
        try {
            // The count of one matches the single countDown in the task's finally block.
            final CountDownLatch latch = new CountDownLatch(1);
            WorkerPool.getInstance().executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // When this is false the whole body is skipped, but the finally block
                        // still releases the latch.
                        if (SpendFlowListener.isEnabled(BootCompleteWorker.this.context)) {
                            int i = EventsSyncWorker.counter + 71;
                            EventsSyncWorker.index = i % 128;
                            int i2 = i % 2;
                            // For example, if the stored release differs from the running release,
                            // the sync is flagged as pending before the geofence reset.
                            if (!Build.VERSION.RELEASE.equals(DeviceInfo.getOsRelease())) {
                                int i3 = EventsSyncWorker.index + 117;
                                EventsSyncWorker.counter = i3 % 128;
                                int i4 = i3 % 2;
                                EventsSyncWorker.setPending(true);
                            }
                            int i5 = EventsSyncWorker.index + 61;
                            EventsSyncWorker.counter = i5 % 128;
                            int i6 = i5 % 2;
                            // This runs whether or not the release changed.
                            GeofenceManager.resetGeofences();
                        }
                    } finally {
                        // Without this finally, an exception from isEnabled or resetGeofences
                        // would leave the await below blocked forever.
                        latch.countDown();
                    }
                }
            });
            // Blocks the worker's own thread; an InterruptedException here goes to the catch
            // below.
            latch.await();
        } catch (Exception unused) {
            // Exceptions thrown inside the Runnable happen on a pool thread and never reach this
            // catch. It only sees failures from getInstance, execute or the await.
            EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
            int i = index + 19;
            counter = i % 128;
            int i2 = i % 2;
        }
    }

    @Override
    public final void onComplete(InterruptibleSyncWorker.SyncResult syncResult) {
        int i = index + 119;
        counter = i % 128;
        int i2 = i % 2;
        int i3 = counter + 77;
        index = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes an obfuscated string: the first char is the seed, the rest is XORed with it and the key.
    public static String decryptString(String str) {
        // The encoded text is missing from this build; there is nothing to decode.
        if (str.isEmpty()) return str;
        int i = counter + 73;
        index = i % 128;
        if (i % 2 != 0) {
            char[] charArray = str.toCharArray();
            char c = charArray[0];
            char[] cArr = new char[charArray.length - 1];
            // Index 0 holds the seed, so the output is one char shorter than the input. With seed
            // 3, the char at position 2 is XORed with 6 and with the key's low bits.
            for (int i2 = 1; i2 < charArray.length; i2++) {
                cArr[i2 - 1] = (char) (charArray[i2] ^ (i2 * c) ^ key);
            }
            String str2 = new String(cArr);
            int i3 = index + 123;
            counter = i3 % 128;
            if (i3 % 2 == 0) {
                return str2;
            }
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Object obj2 = null;
        obj2.hashCode();
        throw null;
    }
}
