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

    public static int stateSeq;
    public static int stateSeqBase = 1;

    @Override
    public final void run() {
        int i = stateSeqBase + 25;
        stateSeq = i % 128;
        int i1 = i % 2;
        if (ForegroundTracker.hasResumed()) {
            int i2 = stateSeqBase + 61;
            stateSeq = i2 % 128;
            if (i2 % 2 != 0) {
                ForegroundTracker.wasPaused();
                throw null;
            }
            if (ForegroundTracker.wasPaused()) {
                ForegroundTracker.setResumed(false);
                EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
                WeakReferenceList list = ForegroundTracker.getListeners();
                int index = 0;
                while (index < list.size()) {
                    int i5 = stateSeq + 59;
                    stateSeqBase = i5 % 128;
                    int i6 = i5 % 2;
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
        ForegroundTracker.setPaused(false);
        EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
    }
}
