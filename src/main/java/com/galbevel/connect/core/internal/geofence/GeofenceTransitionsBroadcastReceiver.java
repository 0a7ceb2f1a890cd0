/*
 * Receives geofence transition broadcasts and, only when the availability check passes, queues the
 * intent for GeofenceTransitionsJobIntentService and records an update event.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsEvent;
import androidx.core.app.JobIntentService;
import app.logging2.EventLogger;
import util.GeofenceAvailability;

public class GeofenceTransitionsBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (GeofenceAvailability.isAvailable(context)) {
      // JobIntentService expects the same job id every time work is queued for this service class.
      JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService.class, 1203, intent);

      EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);
    }
  }
}
