package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;
import android.telephony.TelephonyManager;

import analytics.AnalyticsEvent;
import events.OperatorEvent;
import app.logging2.EventLogger;
import app.util2.AppUtils;
import app.util2.ChannelRegistry;
import app.util2.DeviceInfo;
import com.galbevel.connect.core.internal.services.MonitoringService;

import java.util.ArrayList;

public final class CarrierMonitor extends PhoneStateMonitor {
    public static String lastOperator;

    public ArrayList<OperatorEvent> events;

    public CarrierMonitor(Context context, PhoneStateMonitor.MonitorCallback callback) {
        super(context, callback);
        // lastOperator is static and shared by every instance. It is reset only when the SIM
        // operator is empty; otherwise a previous instance's value carries over.
        if (AppUtils.isEmptyString(DeviceInfo.getSimOperator())) {
            lastOperator = "";
        }
        this.events = new ArrayList<>();
    }

    // True when the network operator name differs both from the last reported one and from the SIM operator.
    public static boolean isOperatorChanged(String last, String current, String network) {
        return !ChannelRegistry.sameText(last, network) && !ChannelRegistry.sameText(current, network);
    }

    public final synchronized void notifyListeners() {
        TelephonyManager manager = this.getTelephonyManager();
        // Without a telephony service nothing is checked or reported.
        if (manager != null) {
            for (OperatorEvent event : this.events) {
                switch (event) {
                    case NETWORK_OPERATOR_NAME: {
                        String carrierName = manager.getNetworkOperatorName();
                        EventLogger.verifyState(AnalyticsEvent.STATE_CHANGE, true);
                        if (isOperatorChanged(lastOperator, DeviceInfo.getSimOperator(), carrierName)) {
                            lastOperator = carrierName;
                            ((MonitoringService.ServiceCallback) callback).onValueChanged(event, carrierName);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
