// Stand-in for the engagement (IMIconnect) SDK's component registry, missing from the first commit.
// It hands out the SDK's stores: the geofence store and cache, the database opener, and the queue of
// events and failed responses kept for the next sync. Only the members the SDK copy calls. Its
// string decoders are not recovered: decode/decodeString report the missing data.
package com.galbevel.connect.core.internal.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core2.DatabaseOpener;
import app.places.GeofenceStore;
import app.places.PlaceDao;

public final class ConnectComponents {

    /** The SDK's stores. */
    public final class Repositories {
        private final GeofenceStore geofenceStore = new GeofenceStore();
        private PlaceDao placeDao;

        public GeofenceStore getGeofenceStore() {
            return geofenceStore;
        }

        public synchronized PlaceDao getPlaceDao() {
            if (placeDao == null) {
                placeDao = new PlaceDao(databaseOpener);
            }
            return placeDao;
        }
    }

    public static int counter;
    public static int index = 1;

    private static ConnectComponents instance;

    private final DatabaseOpener databaseOpener;
    private final Repositories repositories = new Repositories();
    private final Map<String, String> storedResponses = new LinkedHashMap<>();

    private ConnectComponents(Context context) {
        databaseOpener = new DatabaseOpener(context);
    }

    public static synchronized ConnectComponents getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectComponents(context.getApplicationContext());
        }
        return instance;
    }

    public static DatabaseOpener getDatabaseOpener(Context context) {
        return getInstance(context).databaseOpener;
    }

    public Repositories getRepositories() {
        return repositories;
    }

    /** Keeps a failed request's response under its key so it can be sent again. */
    public synchronized void storeResponse(String response, String key) {
        storedResponses.put(key, response);
    }

    /** Queues an event that could not be sent for the next events sync. */
    public void submitEvent(String eventType, String event, String sessionId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", eventType);
            payload.put("event", event);
            payload.put("sessionId", sessionId);
        } catch (JSONException e) {
            return;
        }
        databaseOpener.enqueue(payload.toString());
    }

    /** Queues the outcome of a notification action for the next events sync. */
    public void report(String target, String status, String token) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("target", target);
            payload.put("status", status);
            payload.put("token", token);
        } catch (JSONException e) {
            return;
        }
        databaseOpener.enqueue(payload.toString());
    }

    public static String decode(int offset, int length, char key) {
        throw new IllegalStateException("encoded data is not available");
    }

    public static String decodeString(int offset, int length, char key) {
        throw new IllegalStateException("encoded data is not available");
    }
}
