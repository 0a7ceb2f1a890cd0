/*
 * Reacts to the app moving to the foreground or background, and acts only once ConnectManager
 * reports it is ready. Coming to the foreground triggers refresh. Going to the background triggers
 * sync while the manager is active, unless the connector reports STOPPED.
 */
package app.image;

import analytics.AnalyticsEvent;
import client.ConnectorImpl;
import connection.Connector;
import lifecycle.AppLifecycle;
import app.logging2.EventLogger;
import model.ChartState;
import app.util2.DeviceInfo;
import app.util2.ForegroundTracker;

public final class LifecycleCallback implements AppLifecycle.Listener {

    @Override
    public final void onForeground() {

        if (ConnectManager.isReady()) {

            ConnectManager connectManager = ConnectManager.getInstance();

            // Refresh runs when the tracker reports resumed, or when DeviceInfo reports not
            // enabled; only the case of not resumed and enabled skips it.
            if (ForegroundTracker.isResumed() || !DeviceInfo.isEnabled()) {

                connectManager.refresh();

            }

        }

    }

    @Override
    public final void onBackground() {

        if (ConnectManager.isReady()) {

            ConnectManager manager = ConnectManager.getInstance();

            if (ConnectManager.isActive()) {

                int x = ConnectManager.counter + 77;
                ConnectManager.phase = x % 128;
                boolean even = x % 2 == 0;
                Connector connector = manager.connector;
                // A missing connector counts as IDLE, which is not STOPPED, so sync still runs; a
                // present connector must be a ConnectorImpl for this cast.
                ChartState state = connector != null ? ((ConnectorImpl) connector).getState() : ChartState.IDLE;
                EventLogger.checkState(AnalyticsEvent.INFO);
                if (state != ChartState.STOPPED) {
                    manager.sync();
                }
            }

        }

    }

}
