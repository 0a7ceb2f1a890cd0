/*
 * Handles enqueued work by logging a service event, switching off DeviceInfo's location and data
 * flags, setting up AppContextHolder if needed and releasing the ServiceHolder instance. The
 * holder is initialised before the release runs, and onDestroy logs the same event again.
 */
package com.galbevel.connect.core.internal.services;

import android.content.Intent;

import analytics.AnalyticsEvent;
import app.text2.AppContextHolder;
import app.util2.DeviceInfo;
import androidx.core.app.JobIntentService;
import app.logging2.EventLogger;

import java.util.Objects;

/**
 * Job intent service that switches off the location and data flags, makes sure the app context
 * holder is set up and releases the shared service holder.
 */
public class MonitorJobIntentService extends JobIntentService {
  public static int cycleState;
  public static int cycleSeed = 1;
  public static char[] charTable = {};

  @Override
  public void onHandleWork(Intent intent) {
    int next = cycleState + 43;
    cycleSeed = next % 128;
    int parity = next % 2;
    EventLogger.verifyState(AnalyticsEvent.SERVICE_EVENT, true);
    DeviceInfo.setLocationEnabled(false);
    DeviceInfo.setDataEnabled(false);
    // Initialises only when get() returns null, so a context that is already set is never
    // replaced.
    if ((AppContextHolder.get() == null ? 66 : 48) == 66) {
      int step = cycleSeed + 37;
      cycleState = step % 128;
      AppContextHolder.init(getApplicationContext());
    }
    ServiceHolder instance = ServiceHolder.getInstance();
    // When getInstance returns null, nothing is released and the counter update is skipped.
    if (instance != null) {
      instance.release();
      int step = cycleSeed + 31;
      cycleState = step % 128;
      int releaseParity = step % 2;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventLogger.verifyState(AnalyticsEvent.SERVICE_EVENT, true);
  }
}
