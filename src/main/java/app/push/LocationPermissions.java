package app.push;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import app.connect.ConnectHelper;
import app.permission.PermissionManager;

/**
 * The push and location switches of the engagement SDK: whether push is on (the SDK is started),
 * whether location may be used, and the stored push token that decides if registration is due.
 */
public final class LocationPermissions {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    private static volatile String storedToken;

    private LocationPermissions() {
    }

    /** Push is handled only once the SDK has started. */
    public static boolean hasPermissions(Context context) {
        return ConnectHelper.isEnabled();
    }

    public static boolean hasPermission(Context context) {
        return PermissionManager.hasPermissions(context, LOCATION);
    }

    public static boolean hasLocationAccess(Context context) {
        return ConnectHelper.isEnabled() && hasPermission(context);
    }

    /** Registration is due when forced or when no token has been stored yet. */
    public static boolean shouldRegister(Context context, boolean force, Callback callback) {
        if (!ConnectHelper.isEnabled()) {
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        return force || TextUtils.isEmpty(storedToken);
    }

    public static void storeToken(String token) {
        storedToken = token;
    }

    public static String getStoredToken() {
        return storedToken;
    }
}
