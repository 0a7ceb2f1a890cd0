/*
 * Measures how long a screen stays in use and reports it as an "_e" engagement event.
 * recordEngagement must run on the main thread, after the runtime is initialized and ready. It
 * stamps the last-active preference with wall-clock time and derives the engaged duration from the
 * two elapsed timestamps. It then logs the event and moves screenStartMs forward. Each successful
 * call cancels the timer and schedules it again one hour out.
 */
package app.fragment.ext;

import android.os.Bundle;
import android.os.SystemClock;

import app.core.Preconditions;
import com.google.android.gms.measurement.internal.MeasurementUtils;

import java.util.Objects;

public final class ScreenEngagementTracker {
    public final EngagementTimer timer;
    public final AppRuntime app;
    public long screenStartMs;
    public long lastEngagementMs;

    public ScreenEngagementTracker(AppRuntime app) {
        this.app = app;
        this.timer = new EngagementTimerImpl(this, app.core);
        Objects.requireNonNull(app.core.clock);
        // Both marks start at the same elapsed-realtime instant, so the first measurement covers
        // time since construction.
        screenStartMs = SystemClock.elapsedRealtime();
        lastEngagementMs = screenStartMs;
    }

    public final boolean recordEngagement(boolean showUi, boolean ignoreMinScreenTime, long endTimeMs) {
        app.assertInitialized();
        app.assertReady();
        Preconditions.assertMainThread();

        ConfigFlag<Boolean> flag = ConfigKeys.SCREEN_ENGAGEMENT_FLAG;
        // With this flag on, last-active time is written only when analytics is enabled; with it
        // off, it is always written.
        if (app.core.config.getBooleanFlag(null, flag)) {
            if (app.core.isAnalyticsEnabled()) {
                app.core.getPreferences().lastActiveTime.setValue(System.currentTimeMillis());
            }
        } else {
            app.core.getPreferences().lastActiveTime.setValue(System.currentTimeMillis());
        }

        long elapsedSincePause = endTimeMs - this.screenStartMs;
        // Unless showUi is set, a gap under one second drops the event and returns false with both
        // timestamps untouched; e.g. start 5000 and end 5600 give 600, which is rejected.
        if (!showUi && elapsedSincePause < 1000) {
            Logger logger = app.core.getLogger();
            logger.info.log("Screen exposed for less than 1000 ms. Event not sent. time", elapsedSincePause);
            return false;
        }

        long engagementTimeMsec = elapsedSincePause;
        // When ignoreMinScreenTime is set, the duration runs from screenStartMs and
        // lastEngagementMs stays put; otherwise it runs from the previous engagement, which then
        // advances.
        if (!ignoreMinScreenTime) {
            engagementTimeMsec = endTimeMs - this.lastEngagementMs;
            this.lastEngagementMs = endTimeMs;
        }

        Logger logger = app.core.getLogger();
        logger.info.log("Recording user engagement, ms", engagementTimeMsec);

        Bundle params = new Bundle();
        params.putLong("_et", engagementTimeMsec);
        boolean isVisible = app.core.config.isDebugMode();
        EventSource eventOrigin = app.core.getMeasurementManager().getEventSource(!isVisible);
        MeasurementUtils.populateEventBundle(eventOrigin, params, true);
        // The only unsent case is this flag on with ignoreMinScreenTime set; with the flag off,
        // such an event is sent and marked _fr=1.
        if (!app.core.config.getBooleanFlag(null, ConfigKeys.FIRST_ENGAGEMENT_FLAG) && ignoreMinScreenTime) {
            params.putLong("_fr", 1);
        }

        boolean shouldSendEvent = !app.core.config.getBooleanFlag(null, ConfigKeys.FIRST_ENGAGEMENT_FLAG) || !ignoreMinScreenTime;
        if (shouldSendEvent) {
            app.core.getEventLogger().logEvent("auto", "_e", params);
        }

        this.screenStartMs = endTimeMs;
        // restart the engagement timer with a one-hour delay
        timer.cancel();
        timer.schedule(3600000L);

        return true;
    }
}
