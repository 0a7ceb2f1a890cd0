// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package util;

import android.content.Context;

import app.push.LocationPermissions;

public final class GeofenceAvailability {
    private GeofenceAvailability() {
    }

    /** Geofencing runs only with the SDK started and location permission granted. */
    public static boolean isAvailable(Context context) {
        return LocationPermissions.hasLocationAccess(context);
    }
}
