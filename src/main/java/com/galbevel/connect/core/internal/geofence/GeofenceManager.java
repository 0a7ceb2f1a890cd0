/*
 * Keeps a locally stored set of geofences in step with server payloads and controls when the
 * geofence monitor runs. Parsed payloads are written to two stores: a cache of full entries and a
 * store keyed by request id. Clearing both stores also resets a stored next-update time, and
 * `isUpdateDue` compares that time against a given timestamp. When location access is granted,
 * monitoring is enabled and an update is due, an update job is queued. Most methods that touch the
 * monitor or parse payloads are synchronized on the class, so they never interleave with each
 * other.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.connect.ConnectHelper;
import app.guard.ConfigManager;
import app.logging2.EventLogger;
import app.places.GeofenceStore;
import app.places.StoredGeofence;
import app.places.PlaceDao;
import app.push.LocationPermissions;
import app.text2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.Clock;
import app.util2.PrefStore;

import androidx.core.app.JobIntentService;

import com.galbevel.connect.core.internal.config.ConnectComponents;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class stores and maintains geofences that are constantly
 * being monitored by the application.
 */
public final class GeofenceManager {

    /**
     * If the monitor is already running, only its callback is cleared; otherwise monitoring is
     * started, subject to the checks in `startMonitoring`.
     */
    public static synchronized void resetGeofences() {
        if (GeofenceMonitor.isMonitoring()) {
            GeofenceMonitor.setCallback(null);
        } else {
            startMonitoring();
        }
    }

    public static synchronized void startMonitoring() {
        try {
            // Starts only when the monitor is not running and the settings are enabled, so
            // repeated calls never start it twice. Any exception is logged as a geofence error and
            // not rethrown.
            if (!GeofenceMonitor.isMonitoring()
                    && ConfigManager.getInstance().getState().getSettings().isEnabled()) {
                GeofenceMonitor.start();
            }
        } catch (Exception e) {
            EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR,
                    true);
        }
    }

    public static void refreshGeofences() {
        // Both stores are emptied, and the next-update time is set to zero, which makes
        // `isUpdateDue` true for any positive timestamp.
        getGeofenceCache(AppContextHolder.getContext()).deleteAll();
        getGeofenceStore(AppContextHolder.getContext()).clearAll();
        setNextUpdateTime(0);

        // Before the helper is initialized, the cleared state is kept but no monitoring or update
        // is triggered. Afterwards, the update scheduled with `Clock.now()` passes the due check,
        // because the stored time was just set to zero.
        if (ConnectHelper.isInitialized()) {
            resetGeofences();
            GeofenceManager.scheduleUpdate(AppContextHolder.getContext(), Clock.now());
        }
    }

    /**
     * Does the same clearing as `refreshGeofences` but never restarts monitoring or schedules an
     * update.
     */
    public static void clearStoredGeofences() {
        getGeofenceCache(AppContextHolder.getContext()).deleteAll();
        getGeofenceStore(AppContextHolder.getContext()).clearAll();
        setNextUpdateTime(0);
    }

    public static synchronized void pauseMonitoring() {
        // Stops a running monitor; when the monitor is not running, this starts it instead.
        if (GeofenceMonitor.isMonitoring()) {
            GeofenceMonitor.stop();
        } else {
            startMonitoring();
        }
    }

    public static synchronized void scheduleUpdate(
            Context context, long currentTimestamp) {
        // Location access is checked first; without it, nothing is queued or logged.
        if (LocationPermissions.hasLocationAccess(context)) {
            if (ConfigManager.getInstance().getState().getSettings().isEnabled()
                    && GeofenceManager.isUpdateDue(currentTimestamp)) {
                // `JobIntentService` needs the same job id for every enqueue of a given service
                // class, so 1202 must not change between calls.
                JobIntentService.enqueueWork(
                        context, GeofenceUpdateJobIntentService.class, 1202,
                        new Intent(context, GeofenceUpdateJobIntentService.class));
                EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);
            }
        }
    }

    public static boolean isUpdateDue(long timestamp) {
        // Zero or negative timestamps are never due. For example, a stored time of 1000 against a
        // timestamp of 1500 returns true, while a timestamp of 900 returns false.
        if (timestamp > 0) {
            // due only when the stored time is older than the given one
            long then = PrefStore.getLong(
                    decryptText(34 - TextUtils.indexOf("", '0'),
                            15 - TextUtils.indexOf("", '0'),
                            (char) (-1 - TextUtils.lastIndexOf("",
                                    '0', 0, 0))).intern(), 0L);
            return then < timestamp;
        }

        return false;
    }

    public static GeofenceStore getGeofenceStore(Context context) {
        return ConnectComponents.getInstance(context).getRepositories().getGeofenceStore();
    }


    public static PlaceDao getGeofenceCache(Context context) {
        return ConnectComponents.getInstance(context).getRepositories().getPlaceDao();
    }

    public static synchronized boolean parseAndStoreGeofences(
            Context context, JSONObject payload, boolean isReplace) {
        // A null context skips all parsing and storage, and the method returns false.
        if (context != null) {
            try {
                ArrayList<StoredGeofence> geofences = new ArrayList<>();
                if (payload != null) {
                    JSONArray geofenceList =
                            payload.optJSONArray(
                                    decryptText(26 - KeyEvent.getDeadChar(0, 0),
                                            9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                            .intern());

                    // A missing or empty array leaves the list empty, so the method returns false
                    // without touching either store.
                    boolean found = geofenceList != null && geofenceList.length() > 0;
                    if (found) {
                        for (int i = 0; i < geofenceList.length(); i++) {
                            StoredGeofence geofence =
                                    null;
                            JSONObject thisGeofence = geofenceList.optJSONObject(i);
                            // Entries that are not JSON objects leave `geofence` null, and
                            // `isValidGeofence` then rejects them.
                            if (thisGeofence != null) {
                                geofence = new StoredGeofence();

                                geofence.setServerId(thisGeofence
                                        .optString(decodeString("").intern(), ""));
                                geofence.setRadius((float) thisGeofence
                                        .optDouble(decodeString("").intern(), 0));
                                geofence.setLatitude(thisGeofence
                                        .optDouble(decodeString("").intern(), 0));
                                geofence.setLongitude(thisGeofence
                                        .optDouble(decodeString("").intern(), 0));
                                geofence.setUrl(thisGeofence
                                        .optString(decodeString("").intern()));
                                geofence.setTimestamp(thisGeofence
                                        .optLong(decodeString("").intern()));
                            }

                            // Only entries with a positive radius, non-origin coordinates and a
                            // non-empty server id are kept. Each gets its request id from
                            // `describe()`.
                            if (isValidGeofence(geofence)
                                    && AppUtils.isNotEmpty(geofence.getServerId())) {
                                geofence.setRequestId(geofence.describe());
                                geofences.add(geofence);
                            }
                        }
                    }
                }

                long oldestUpdate = 0;
                if (geofences.size() > 0) {
                    PlaceDao geofenceCache = getGeofenceCache(
                            context);
                    GeofenceStore geofenceStore =
                            getGeofenceStore(context);

                    // Replace mode flushes a running monitor, then calls `clearStoredGeofences`.
                    // That resets the next-update time to zero before the new set is written to
                    // both stores.
                    if (isReplace) {
                        if (GeofenceMonitor.isMonitoring()) {
                            GeofenceMonitor.flush();
                        }

                        clearStoredGeofences();
                        geofenceStore.replaceAll(geofences);
                        geofenceCache.insertAll((List<StoredGeofence>) geofences);
                    } else {

                        for (StoredGeofence geofence :
                                geofences) {
                            // In merge mode, an entry whose URL is tracked and whose request id is
                            // already cached is removed from the store and not saved again. Its
                            // timestamp overwrites `oldestUpdate`, so after the loop it holds the
                            // last such entry's timestamp.
                            if (geofence.isTrackedUrl()
                                    && geofenceCache.exists(geofence.getRequestId())) {
                                geofenceStore.remove(geofence.getRequestId());
                                oldestUpdate = geofence.getTimestamp();
                                continue;
                            }
                            // All other entries are mapped from server id to request id and saved
                            // to the cache.
                            geofenceStore.put(geofence.getServerId(),
                                    geofence.getRequestId());
                            geofenceCache.saveEntry(geofence);
                        }
                    }

                    //how up to date this set of geofences is
                    StoredGeofence covering = geofenceCache.queryLatest();

                    // The later of `oldestUpdate` and the newest cached timestamp is kept. For
                    // example, with a removed entry at 500 and a latest cached entry at 800, the
                    // next-update time becomes 800.
                    if (covering != null && oldestUpdate < covering.getTimestamp()) {
                        oldestUpdate = covering.getTimestamp();
                    }

                    setNextUpdateTime(oldestUpdate);
                    return true;
                }
            } catch (Exception e) {
                EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR,
                        true);
            }
        }

        return false;
    }

    public static boolean isValidGeofence(StoredGeofence geofence) {
        // A geofence at latitude 0 and longitude 10 passes, while one at exactly 0,0 or with
        // radius 0 fails.
        return geofence != null && geofence.getRadius() > 0
                && (geofence.getLatitude() != 0
                || geofence.getLongitude() != 0);
    }

    public static void setNextUpdateTime(long timestamp) {
        // Writes the timestamp to preferences under a key built by `decryptText`. Zero marks the
        // stored set as needing an update.
        PrefStore.putLong(
                decryptText(34 - TextUtils.indexOf("", '0'),
                        TextUtils.lastIndexOf("", '0') + 17,
                        (char) Color.blue(0)).intern(), timestamp);
    }

    public static int flowCounter;
    public static int flowState = 1;
    /**
     * The character table that `decryptText` reads slices from. Each call needs `offset + length`
     * to lie within its length.
     */
    public static char[] encodedChars = {};

    // XOR-decodes a slice of the encoded character table
    public static String decryptText(int offset, int length, char key) {
        // Each output character is the table character XORed with its position times a fixed
        // constant, truncated to a char, and with `key`. The result has exactly `length`
        // characters.
        char[] c = new char[length];
        for (int f = 0; f < length; ++f) {
            c[f] = ((char) (encodedChars[offset + f] ^ (f * 6255136628334344662L) ^ key));
        }
        return new String(c);
    }

    // the first character is the key for the rest of the string
    public static String decodeString(String obfuscatedValue) {
        // The input's first character is used as the key, and the remaining characters are
        // decoded. That makes the output one character shorter than the input.
        char[] chars = obfuscatedValue.toCharArray();
        char key = chars[0];
        char[] s = new char[chars.length - 1];
        for (int i = 1; i < chars.length; ++i) {
            // Each character is XORed with its position times the key and with a fixed constant,
            // then truncated back to a char.
            s[i - 1] = (char) (chars[i] ^ (i * key) ^ 0x71ae002ca09136b4L);
        }
        return new String(s);
    }
}
