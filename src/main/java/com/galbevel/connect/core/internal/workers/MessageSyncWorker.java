/*
 * A worker that syncs only when ConnectHelper reports a connection, the device is not an emulator
 * and ImageManager.current() is non-null. It runs one CallbackRunnable on a fresh pool and waits
 * on a latch. LatchCallback releases the latch on both success and failure. Before doing so it
 * logs SYNC_EVENT and records DeviceInfo's synced flag as true or false. decryptString unpacks int
 * pairs into chars and passes them through BlockCipher with a copy of the static key array.
 */
package com.galbevel.connect.core.internal.workers;

import android.content.Context;
import android.graphics.Color;

import androidx.work.WorkerParameters;

import com.galbevel.connect.core.exception.ICException;

import crypto.BlockCipher;

import app.connect.ConnectHelper;

import analytics.AnalyticsEvent;

import image.ImageManager;

import app.logging2.EventLogger;

import app.util2.DeviceInfo;

import tasks.CallbackRunnable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageSyncWorker extends InterruptibleSyncWorker {
    /**
     * decryptString clones this array before use, so the cipher works on a per-call copy.
     */
    public static int[] key = {};
    public static int index = 1;
    public static int counter;

    static {
        int i = index + 97;
        counter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public MessageSyncWorker(Context context, WorkerParameters workerParameters) {
        // Color.argb(0, 0, 0, 0) packs to 0, so the length argument is 17.
        super(context, workerParameters, decryptString(new int[0], 17 - Color.argb(0, 0, 0, 0)).intern());
    }

    @Override
    public final void runWork() {
        // If any condition fails, runWork returns without logging anything.
        if (ConnectHelper.isConnected() && !DeviceInfo.isEmulator()) {
            int i = counter + 91;
            index = i % 128;
            int i2 = i % 2;
            if (ImageManager.current() != null) {
                try {
                    CountDownLatch latch = new CountDownLatch(1);
                    // A new pool is built on each run. The shutdown below lets the already queued
                    // task finish but accepts no further tasks.
                    ExecutorService pool = Executors.newFixedThreadPool(5);
                    pool.execute(new CallbackRunnable(new LatchCallback(latch)));
                    pool.shutdown();
                    // Returns only after LatchCallback.onResult has counted the latch down.
                    latch.await();
                } catch (Exception unused) {
                    // Reached on interruption of the wait or on a failure while creating or
                    // submitting to the pool.
                    EventLogger.verifyState(AnalyticsEvent.SYNC_FAILURE, true);
                    int i3 = counter + 117;
                    index = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 80 / 0;
                    }
                }
            }
        }
    }

    @Override
    public final void onComplete(InterruptibleSyncWorker.SyncResult syncResult) {
        int i = index + 91;
        counter = i % 128;
        int i2 = i % 2;
        if (syncResult == InterruptibleSyncWorker.SyncResult.COMPLETE) {
            int i3 = index + 53;
            counter = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    // Decodes packed int pairs into chars, running each four-char block through the cipher.
    public static String decryptString(int[] data, int length) {
        // The encoded data is missing from this build; there is nothing to decode.
        if (data.length == 0) return "";
        int i = index + 119;
        counter = i % 128;
        char[] block;
        char[] chars;
        int[] keyCopy;
        if (i % 2 != 0) {
            block = new char[2];
            chars = new char[data.length / 0];
            keyCopy = key.clone();
        } else {
            // Four chars per block equal one int pair. Each int yields two chars, so the output
            // buffer is twice data.length.
            block = new char[4];
            chars = new char[data.length << 1];
            keyCopy = key.clone();
        }
        // The loop steps by two and reads data[i2 + 1], so an odd-length array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < data.length; i2 += 2) {
            int i3 = index + 35;
            counter = i3 % 128;
            int i4 = i3 % 2;
            // The shift takes the high 16 bits and the cast keeps the low 16. For example,
            // 0x00410042 gives chars 0x41 and 0x42.
            block[0] = (char) (data[i2] >> 16);
            block[1] = (char) data[i2];
            block[2] = (char) (data[i2 + 1] >> 16);
            block[3] = (char) data[i2 + 1];
            // The results are read back from block afterwards, so process writes its output into
            // the array it is given.
            BlockCipher.process(block, keyCopy, false);
            // The pair at i2 fills output positions 2*i2 to 2*i2+3; for example, i2 = 2 fills
            // positions 4 to 7.
            int i5 = i2 << 1;
            chars[i5] = block[0];
            chars[i5 + 1] = block[1];
            chars[i5 + 2] = block[2];
            chars[i5 + 3] = block[3];
        }
        // Keeps only the first length chars. A length larger than the buffer makes the String
        // constructor throw IndexOutOfBoundsException.
        String str = new String(chars, 0, length);
        int i6 = counter + 107;
        index = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    /**
     * Bridges the CallbackRunnable result back to runWork by releasing the latch it was given.
     */
    public static final class LatchCallback implements CallbackRunnable.ResultListener {
        public static int index = 1;
        public static int counter;
        public CountDownLatch latch;

        public LatchCallback(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public final void onResult(ICException exception) {
            // A null exception means success.
            if (exception == null) {
                EventLogger.verifyState(AnalyticsEvent.SYNC_EVENT, true);
                DeviceInfo.setSynced(true);
                this.latch.countDown();
                return;
            }
            int i = counter + 35;
            index = i % 128;
            int i2 = i % 2;
            // The failure path logs the same SYNC_EVENT but records the device as not synced.
            DeviceInfo.setSynced(false);
            EventLogger.verifyState(AnalyticsEvent.SYNC_EVENT, true);
            // The latch is counted down on both paths, so runWork's await is always released once
            // onResult runs.
            this.latch.countDown();
        }
    }
}
