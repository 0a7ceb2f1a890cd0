/*
 * Background work that fetches geofence data when a device token exists and stores it.
 * onHandleWork starts an async request and blocks on a latch for up to 10 seconds. The
 * UpdateCallback sends both the success and the error outcome to handleResult. On error it
 * releases the latch at once. On success it parses the payload on a new thread, which releases the
 * latch when done. If the timeout passes first, the work returns without waiting.
 */
package com.galbevel.connect.core.internal.geofence;

import android.content.Intent;
import android.text.TextUtils;

import analytics.AnalyticsEvent;
import app.text2.AppContextHolder;
import androidx.core.app.JobIntentService;
import app.logging2.EventLogger;
import app.payload.PayloadCallback;
import app.util2.DeviceInfo;

import com.galbevel.connect.core.internal.request.AsyncExecutor;
import com.galbevel.connect.core.internal.request.RequestException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GeofenceUpdateJobIntentService extends JobIntentService {

  @Override
  public void onHandleWork(Intent intent) {
    EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);

    EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);

    // With no device token, no request is made and the work ends at once.
    if (!TextUtils.isEmpty(DeviceInfo.getDeviceToken())) {
      try {
        CountDownLatch latch = new CountDownLatch(1);

        AsyncExecutor.execute(new UpdateCallback(this, latch));

        // onHandleWork runs on a worker thread, and returning ends the work, so the wait keeps it
        // alive until the latch is counted down or 10 seconds pass. A timeout is not reported.
        latch.await(10, TimeUnit.SECONDS);
      } catch (Exception e) {
        EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);
  }



  public static final class UpdateCallback implements PayloadCallback {
    public CountDownLatch latch;

    public GeofenceUpdateJobIntentService service;

    public UpdateCallback(GeofenceUpdateJobIntentService service, CountDownLatch latch) {
      this.service = service;
      this.latch = latch;
    }

    @Override
    public final void onEvent(RequestException exception) {
      handleResult(service, latch, null, exception);
    }

    @Override
    public final void onResult(Object result) {
      // The request result is cast to JSONObject without a check.
      JSONObject payload = (JSONObject) result;
      handleResult(service, latch, payload, null);
   }
  }

  /**
   * Every path that does not start the runnable counts the latch down itself, so onHandleWork is
   * never left waiting for the full timeout after an error.
   */
  public static void handleResult(GeofenceUpdateJobIntentService service, CountDownLatch latch, JSONObject response, RequestException expects) {
    EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);

    if (expects != null) {
      EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);

      latch.countDown();

      return;
    }

    try {
      new Thread(new UpdateRunnable(latch, response)).start();
    } catch (Exception e) {
      EventLogger.verifyState(AnalyticsEvent.GEOFENCE_ERROR, true);

      latch.countDown();

      return;
    }
  }

  public static final class UpdateRunnable implements Runnable {
    public final CountDownLatch latch;

    public final JSONObject payload;

    public UpdateRunnable(CountDownLatch latch, JSONObject payload) {
      this.latch = latch;
      this.payload = payload;
    }

    @Override
    public final void run() {
      EventLogger.verifyState(AnalyticsEvent.GEOFENCE_UPDATE, true);

      // A null payload skips storing, but the latch is still counted down.
      if (payload != null) {
        // Monitoring is paused only when parsing and storing report true.
        if (GeofenceManager.parseAndStoreGeofences(AppContextHolder.getContext(), payload, true)) {
          GeofenceManager.pauseMonitoring();
        }
      }

      latch.countDown();
    }
  }
}
