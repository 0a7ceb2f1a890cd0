// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// Device and registration state, kept in memory.
package app.util2;

import android.os.Build;

import app.push.LocationPermissions;

import java.util.UUID;

public final class DeviceInfo {
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private static final String SALT = UUID.randomUUID().toString();
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static volatile String registeredId;
    private static volatile boolean synced;
    private static volatile boolean locationEnabled;
    private static volatile boolean dataEnabled;

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getSalt() {
        return SALT;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    /** The identifier registered with the engagement server, or null before registration. */
    public static String getId() {
        return registeredId;
    }

    public static void register(String id) {
        registeredId = id;
    }

    public static boolean isEnabled() {
        return registeredId != null;
    }

    /** The push token registered with the engagement server, or null before registration. */
    public static String getDeviceToken() {
        return LocationPermissions.getStoredToken();
    }

    public static void setSynced(boolean value) {
        synced = value;
    }

    public static boolean isSynced() {
        return synced;
    }

    public static void setLocationEnabled(boolean value) {
        locationEnabled = value;
    }

    public static void setDataEnabled(boolean value) {
        dataEnabled = value;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSimOperator() {
        return "";
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }
}
