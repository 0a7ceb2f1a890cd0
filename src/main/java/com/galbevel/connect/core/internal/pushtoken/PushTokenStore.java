package com.galbevel.connect.core.internal.pushtoken;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.api.HuaweiApiAvailability;

/**
 * The HMS push token last registered, and whether HMS can deliver one on this device.
 */
public final class PushTokenStore {
    public static int sequence;
    public static int cursor = 1;

    private static volatile String token;

    private PushTokenStore() {
    }

    public static void saveToken(String value) {
        token = value;
    }

    public static void onTokenRegistered(Context context) {
        TokenHelper.setRegistered(context, true);
    }

    /** True when the token differs from the one last saved. */
    public static boolean isNewToken(Context context, String value) {
        return !TextUtils.equals(token, value);
    }

    public static boolean isHmsAvailable(Context context) {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    /** The preference key names are encoded and their decoder tables are missing. */
    public static String decode(int offset, int[] extra, String extraText, String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
