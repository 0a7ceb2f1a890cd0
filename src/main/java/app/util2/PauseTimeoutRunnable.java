/*
 * Runs once a pause has lasted timeoutMillis without a resume cancelling it, and turns that pause
 * into a background transition. When the tracker still shows the app both resumed and paused, it
 * clears resumed, logs the lifecycle event and calls onBackground on each live listener. Otherwise
 * it only clears paused and logs.
 */
package app.util2;

import analytics.AnalyticsEvent;
import com.galbevel.connect.core.internal.config.WeakReferenceList;
import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;
import app.logging2.EventLogger;

/**
 * ran if the wait for a resumed event after pausing expires. the app is considered backgrounded
 */
public final class PauseTimeoutRunnable implements Runnable {

    /**
     * Its own step counters, advanced modulo 128.
     */
    public static int stateSeq;
    public static int stateSeqBase = 1;

    @Override
    public final void run() {
        int step = stateSeqBase + 25;
        stateSeq = step % 128;
        int parity = step % 2;
        if (ForegroundTracker.hasResumed()) {
            int resumedStep = stateSeqBase + 61;
            stateSeq = resumedStep % 128;
            if (resumedStep % 2 != 0) {
                ForegroundTracker.wasPaused();
                throw null;
            }
            // A paused flag that is still true means no resume arrived since the pause; clearing
            // resumed first makes the next onActivityResumed see a return from background and call
            // onForeground.
            if (ForegroundTracker.wasPaused()) {
                ForegroundTracker.setResumed(false);
                EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
                WeakReferenceList list = ForegroundTracker.getListeners();
                int index = 0;
                while (index < list.size()) {
                    int listenerStep = stateSeq + 59;
                    stateSeqBase = listenerStep % 128;
                    int listenerParity = listenerStep % 2;
                    if (index >= list.size()) {
                        throw new NoSuchElementException();
                    }
                    Object item = index >= 0 && index < list.references.size() ? ((WeakReference) list.references.get(index)).get() : null;
                    index++;
                    ForegroundTracker.ForegroundListener listener = (ForegroundTracker.ForegroundListener) item;
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
                return;
            }
        }
        // Reached when resumed was already false or no pause is outstanding, so nothing is
        // reported and the paused flag is reset.
        ForegroundTracker.setPaused(false);
        EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
    }
}
