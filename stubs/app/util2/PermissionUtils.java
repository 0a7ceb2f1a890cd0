// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package app.util2;

import android.Manifest;
import android.content.Context;

import app.permission.PermissionManager;
import app.permission.ResultListener;

public final class PermissionUtils {
    private static final int LOCATION_REQUEST = 1;
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    private PermissionUtils() {
    }

    public static void requestPermissions(Context context, ResultListener listener) {
        PermissionManager.requestPermissions(context, LOCATION_REQUEST, LOCATION, listener);
    }

    public static void ensurePermission(Context context) {
        requestPermissions(context, null);
    }
}
