/*
 * Stand-in for Google Play services SafetyNet (com.google.android.gms:play-services-safetynet is
 * not served by any registry here, and the device-attestation service can't be had). Only what
 * SafetyNetAttestor calls: SafetyNet.getClient(context).
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
