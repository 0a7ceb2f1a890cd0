/*
 * Keeps one monitor at a time, created by start and dropped by stop; the static methods that touch
 * it lock on the class. A refresh records the last known location and removes every geofence
 * registered through this class's PendingIntent. Once that removal completes, it hands the monitor
 * and listener to GeofenceSyncListener. saveGeofences registers a list built by toGeofenceList,
 * and Uploader reports stored geofence ids to the server.
 */
package com.galbevel.connect.core.internal.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvent;
import app.connect.ConnectHelper;
import app.location.LocationTracker;
import app.logging2.EventLogger;
import app.places.StoredGeofence;
import callback.ResultCallback;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

/**
 * Registers the stored geofences nearest to the device with Play Services. Transitions arrive at
 * {@link GeofenceTransitionsBroadcastReceiver}.
 */
public final class GeofenceMonitor {

    /** Told when a refresh of the monitored geofences has finished. */
    public interface Listener {
        void onFinished(boolean success);
    }

    /** The monitor and the listener of one refresh. */
    public static final class Holder {
        public final GeofenceMonitor monitor;
        public final Listener listener;

        public Holder(GeofenceMonitor monitor, Listener listener) {
            this.monitor = monitor;
            this.listener = listener;
        }
    }

    /**
     * Non-null between start and stop, which is exactly what isMonitoring reports.
     */
    private static GeofenceMonitor instance;

    public final Context context;
    public Location location;

    private GeofenceMonitor(Context context) {
        this.context = context;
    }

    public static synchronized boolean isMonitoring() {
        return instance != null;
    }

    public static synchronized void start() {
        // Each call builds a new monitor, replacing any earlier one, and refreshes at once with no
        // listener.
        instance = new GeofenceMonitor(ConnectHelper.getContext());
        instance.refresh(null);
    }

    public static synchronized void stop() {
        if (instance != null) {
            // Unregisters before the instance is dropped, because flush needs its context.
            flush();
            instance = null;
        }
    }

    /** Unregisters every monitored geofence. */
    public static synchronized void flush() {
        if (instance != null) {
            LocationServices.getGeofencingClient(instance.context).removeGeofences(pendingIntent(instance.context));
        }
    }

    /** Re-registers the geofences nearest to the last known location. */
    public static synchronized void setCallback(Listener listener) {
        if (instance != null) {
            instance.refresh(listener);
        }
    }

    private void refresh(Listener listener) {
        // Stored on the monitor so the sync listener, which reaches this monitor through Holder,
        // can read it.
        location = LocationTracker.getLastLocation();
        LocationServices.getGeofencingClient(context).removeGeofences(pendingIntent(context))
                .addOnCompleteListener(new GeofenceSyncListener(new Holder(this, listener)));
    }

    public static void saveGeofences(Context context, List<Geofence> geofences) {
        // GeofencingRequest.Builder.build throws for a request with no geofences, so an empty list
        // registers nothing.
        if (geofences.isEmpty()) {
            return;
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        try {
            LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent(context));
        } catch (SecurityException e) {
            EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);
        }
    }

    public static List<Geofence> toGeofenceList(List<StoredGeofence> entries) {
        List<Geofence> geofences = new ArrayList<>();
        for (StoredGeofence entry : entries) {
            // Each stored entry becomes a never-expiring circle with its request id that reports
            // both enter and exit. An empty list gives an empty result.
            geofences.add(new Geofence.Builder()
                    .setRequestId(entry.getRequestId())
                    .setCircularRegion(entry.getLatitude(), entry.getLongitude(), entry.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
        }
        return geofences;
    }

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceTransitionsBroadcastReceiver.class);
        // Every call uses the same component and request code 0, so the intent given to
        // addGeofences matches the one removeGeofences later removes.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 the mutability flag must be stated, and Play Services writes the
            // transition details into the intent, so it has to be mutable.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /** The column and key names are encoded and their decoder tables are missing. */
    public static String decodeString(String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }

    /** Reports the geofences being monitored to the engagement server. */
    public final class Uploader {
        private ResultCallback callback;

        public void setCallback(ResultCallback callback) {
            this.callback = callback;
        }

        public void process(List<StoredGeofence> entries) {
            // Collects each entry's server id, in order, into the array sent as the "geofences"
            // field.
            JSONArray ids = new JSONArray();
            for (StoredGeofence entry : entries) {
                ids.put(entry.getServerId());
            }
            JSONObject event = new JSONObject();
            try {
                event.put("geofences", ids);
            } catch (org.json.JSONException e) {
                EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);
                // Nothing is sent when the event cannot be built.
                return;
            }
            AsyncExecutor.execute(event, callback);
        }
    }
}
