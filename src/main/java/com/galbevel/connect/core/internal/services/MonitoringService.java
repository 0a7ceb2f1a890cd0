package com.galbevel.connect.core.internal.services;

import app.push2.TokenReceiverBase;

import com.galbevel.connect.core.internal.monitoring.PhoneStateMonitor;

/**
 * The SDK's device-state monitoring: monitors and receivers report each changed value to a
 * {@link ServiceCallback}.
 */
public final class MonitoringService {

    private MonitoringService() {
    }

    public interface ServiceCallback extends TokenReceiverBase.Callback, PhoneStateMonitor.MonitorCallback {
        void onValueChanged(Enum<?> event, String value);
    }
}
