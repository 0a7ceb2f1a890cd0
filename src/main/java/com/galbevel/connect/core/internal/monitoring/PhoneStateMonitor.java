package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public abstract class PhoneStateMonitor {

    public PhoneStateMonitor.MonitorCallback callback;
    public Context context;
    public PhoneStateMonitor.MonitorThread monitorThread;

    public PhoneStateMonitor(Context context, PhoneStateMonitor.MonitorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final TelephonyManager getTelephonyManager() {
        // Decodes the system service name; the first char is the key.
        char[] encoded = "\u9c11\u991e\u3d35\ud123\u7555\u094f".toCharArray();
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int index = 1; index < encoded.length; index++) {
            decoded[index - 1] = (char) (encoded[index] ^ index * key ^ 0x78af68eb8419057fL);
        }
        return (TelephonyManager) this.context.getSystemService(new String(decoded).intern());
    }

    /**
     * Reads running under the same lock that start, run and awaitResult use, so the latest value
     * is seen.
     */
    public final boolean isMonitoring() {
        PhoneStateMonitor.MonitorThread thread = this.monitorThread;
        if (thread != null) {
            synchronized (thread) {
                return thread.running;
            }
        }
        return false;
    }

    public final class MonitorThread extends Thread {
        public boolean running;
        public boolean result;

        public MonitorThread() {
        }

        @Override
        public final synchronized void start() {
            // start holds this lock, so run's final block cannot clear running before it is set
            // here.
            super.start();
            this.running = true;
        }

        @Override
        public final void run() {
            // Looper.prepare throws if the thread already has a looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            Looper looper = Looper.myLooper();
            PhoneStateMonitor.ServiceStateListener listener = PhoneStateMonitor.this.new ServiceStateListener(looper);
            TelephonyManager manager = PhoneStateMonitor.this.getTelephonyManager();
            // Mask 1 is LISTEN_SERVICE_STATE; mask 0 is LISTEN_NONE and unregisters the listener.
            manager.listen(listener, 1);
            // Blocks until the listener quits this looper.
            Looper.loop();
            manager.listen(listener, 0);
            boolean finalResult = listener.inService;
            // result and running change together under the lock, and notifyAll wakes awaitResult.
            synchronized (this) {
                this.result = finalResult;
                this.running = false;
                this.notifyAll();
            }
        }

        /**
         * If the thread never started, this returns false at once. Interrupts are swallowed and
         * waiting continues.
         */
        public final synchronized boolean awaitResult() {
            while (this.running) {
                try {
                    this.wait();
                } catch (Exception ignored) {
                    // keep waiting until the thread reports its result
                }
            }

            return this.result;
        }
    }

    public final class ServiceStateListener extends PhoneStateListener {
        public volatile boolean inService;
        public final Looper looper;

        public ServiceStateListener(Looper looper) {
            this.looper = looper;
        }

        @Override
        public final void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            // State 0 is ServiceState.STATE_IN_SERVICE.
            this.inService = serviceState.getState() == 0;
            if (callback != null) {
                ((CarrierMonitor) PhoneStateMonitor.this).notifyListeners();
                if (((CarrierMonitor) PhoneStateMonitor.this).events.isEmpty() && this.looper != null) {
                    this.looper.quit();
                }
            }
        }

        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Any signal-strength callback clears inService until the next service-state update.
            this.inService = false;
        }
    }

    public interface MonitorCallback {
    }
}
