package com.galbevel.connect.core.internal.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;
import com.galbevel.connect.core.internal.config.WeakReferenceList;

import analytics.AnalyticsEvent;
import com.google.android.gms.location.LocationCallback;
import app.logging2.EventLogger;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    public static final WeakReferenceList<LocationCallback> listeners = new WeakReferenceList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        EventLogger.verifyState(AnalyticsEvent.STATE_CHANGE, true);
        // A missing intent or missing extra still notifies every listener, with a null result.
        LocationResult locationResult = (intent == null
                || !intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")) ? null
                : (LocationResult) intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT");

        // Iterating while holding the list's monitor keeps code that also locks on it from
        // changing entries mid-walk.
        synchronized (listeners) {
            // Listeners are held weakly; cleared references are skipped.
            int index = 0;
            while (index < listeners.size()) {
                if (index >= listeners.size()) {
                    throw new NoSuchElementException();
                }
                // A cleared reference or an out-of-range index yields null, and that slot is
                // skipped rather than removed.
                Object referent = index >= 0 && index < listeners.references.size()
                        ? ((WeakReference<?>) listeners.references.get(index)).get() : null;
                index++;
                LocationCallback listener = (LocationCallback) referent;
                if (listener != null) {
                    listener.onLocationResult(locationResult);
                }
            }
        }
    }
}
