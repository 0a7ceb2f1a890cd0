/*
 * Asks Google Play Services, through GoogleApiAvailability, whether the installed version is
 * usable, returning either the raw result code or a boolean, and logs an analytics event when it
 * is not usable. The static fields flowCounter and flowMarker are shared by both methods and
 * rewritten as values modulo 128. Their parity chooses branches, so results can depend on earlier
 * calls.
 */
package app.push;

import android.content.Context;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Play Services availability checker
 * Can check if service is installed and suitable
 */
public final class PlayServicesChecker {
    public static int flowCounter;
    public static List<AvailabilityListener> listeners;
    public static int flowMarker;

    static {
        // With flowCounter at its default of 0, flowMarker ends as (0 + 123) % 128 = 123 before
        // either method runs.
        flowMarker = 1;
        listeners = new ArrayList<>();
        int step = flowCounter + 123;
        flowMarker = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the Play Services availability result code.
     */
    public static int getAvailabilityCode(Context context) {
        int step = flowCounter + 115;
        flowMarker = step % 128;
        int parity = step % 2;
        // Passing GOOGLE_PLAY_SERVICES_VERSION_CODE checks against the version this client library
        // expects, so an older install yields a non-success code.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        int nextStep = flowCounter + 115;
        flowMarker = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) == 0) {
            return code;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks whether Play Services are available and logs an event when they are not.
     *
     * @param context Android context instance
     * @return true if Play Services are available, false otherwise
     */
    public static boolean isAvailable(Context context) {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        boolean available = true;
        // Code 0 is ConnectionResult.SUCCESS, and any other code gives false.
        if ((code == 0 ? 1 : 0) != 0) {
            int step = flowMarker + 3;
            flowCounter = step % 128;
            // Even on success, true stays only when flowMarker + 3 is even; with flowMarker 123
            // the step is 126, so the result stays true.
            if ((step % 2 != 0 ? 0 : 1) == 0) {
                available = false;
            }
        } else {
            available = false;
        }
        // Only the unavailable outcome records the PLAY_SERVICES_UNAVAILABLE analytics event.
        if ((!available ? 93 : 55) == 93) {
            int step = flowCounter + 61;
            flowMarker = step % 128;
            if (step % 2 == 0) {
                EventLogger.log(AnalyticsEvent.PLAY_SERVICES_UNAVAILABLE);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            EventLogger.log(AnalyticsEvent.PLAY_SERVICES_UNAVAILABLE);
        }
        return available;
    }

    public interface AvailabilityListener {
        void onAvailabilityChecked(Context context, GoogleApiAvailability availability, int resultCode);
    }
}
