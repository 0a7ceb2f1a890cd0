/*
 * Reads a location-services geofencing result out of the delivered intent and collects the request
 * id of every geofence that fired into a JSON array. It hands that array, with the transition
 * code, to AsyncExecutor as one payload. Input that cannot be read, or a payload that cannot be
 * built, is only recorded as GEOFENCE_ERROR, and nothing is retried.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

/** Reports each geofence transition (job 1203) to the engagement server as an event. */
public class GeofenceTransitionsJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event, an error status or a missing list of triggering geofences ends the work
        // here, so nothing is sent.
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) {
            EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);
            return;
        }
        JSONArray ids = new JSONArray();
        for (Geofence geofence : event.getTriggeringGeofences()) {
            ids.put(geofence.getRequestId());
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("transition", event.getGeofenceTransition());
            payload.put("geofences", ids);
            // With a null callback, the outcome of this send is not observed.
            AsyncExecutor.execute(payload, null);
        } catch (JSONException e) {
            EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);
        }
    }
}
