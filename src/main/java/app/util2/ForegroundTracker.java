package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import analytics.AnalyticsEvent;
import com.galbevel.connect.core.internal.config.WeakReferenceList;
import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;
import app.logging2.EventLogger;

public class ForegroundTracker {

    /**
     * Number of milliseconds to wait for a resumed event before considering the app backgrounded
     * triggered only if a pause is detected
     */
    public static long timeoutMillis = 1000L;

    /**
     * true if an activity has been paused
     */
    public static boolean paused = true;

    /**
     * true if an activity has been resumed
     */
    public static boolean resumed = false;

    public static Handler handler;
    public static Runnable pendingRunnable;
    public static WeakReferenceList<ForegroundListener> listeners = new WeakReferenceList<>();

    public static char keyCharH = 43385;
    public static char keyCharI = 15013;
    public static char keyCharJ = 61843;
    public static char keyCharK = 6082;
    public static int sequence = 0;
    public static int generation = 1;

    public interface ForegroundListener {
        /**
         * called when app is foregrounded
         */
        void onForeground();

        /**
         * called when app is backgrounded
         */
        void onBackground();
    }

    /**
     * lifecycle callbacks for activities
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public static int callbackSequence;
        public static int callbackGeneration = 1;
        public static char[] charTable = {};

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            int i = callbackSequence + 37;
            callbackGeneration = i % 128;
            if (i % 2 == 0) {
                int i1 = 20 / 0;
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            int i = callbackSequence + 5;
            callbackGeneration = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            int i = callbackGeneration + 17;
            callbackSequence = i % 128;
            int i1 = i % 2;
            boolean wasBackground = !hasResumed();
            setPaused(false);
            setResumed(true);
            if (getPendingRunnable() != null) {
                int i2 = callbackGeneration + 5;
                callbackSequence = i2 % 128;
                int i3 = i2 % 2;
                getHandler().removeCallbacks(getPendingRunnable());
                setPendingRunnable(null);
            }
            if (wasBackground) {
                EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
                WeakReferenceList list = getListeners();
                int index = 0;
                while (index < list.size()) {
                    if (index >= list.size()) {
                        throw new NoSuchElementException();
                    }
                    Object item = index >= 0 && index < list.references.size() ? ((WeakReference) list.references.get(index)).get() : null;
                    index++;
                    ForegroundListener listener = (ForegroundListener) item;
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
                return;
            }
            EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
            int i2 = callbackGeneration + 15;
            callbackSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 19 / 0;
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            setPaused(true);
            if (getPendingRunnable() != null) {
                int i = callbackGeneration + 35;
                callbackSequence = i % 128;
                int i1 = i % 2;
                getHandler().removeCallbacks(getPendingRunnable());
                setPendingRunnable(null);
            }
            Handler currentHandler = getHandler();
            PauseTimeoutRunnable timeoutRunnable = new PauseTimeoutRunnable();
            setPendingRunnable(timeoutRunnable);
            int i = sequence + 73;
            generation = i % 128;
            long delay;
            if (i % 2 == 0) {
                delay = timeoutMillis;
                int i1 = 7 / 0;
            } else {
                delay = timeoutMillis;
            }
            currentHandler.postDelayed(timeoutRunnable, delay);
            int i1 = callbackSequence + 119;
            callbackGeneration = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            int i = callbackSequence + 15;
            callbackGeneration = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            int i = callbackGeneration + 95;
            callbackSequence = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            int i = callbackGeneration + 101;
            callbackSequence = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }
    };

    static {
        int i = sequence + 37;
        generation = i % 128;
        if (i % 2 == 0) {
            int i1 = 38 / 0;
        }
    }

    /**
     * @return true if the app is foregrounded
     */
    public static boolean isResumed() {
        int i = sequence + 71;
        int i1 = generation = i % 128;
        int i2 = i % 2;
        boolean result = resumed;
        int i3 = i1 + 123;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            return result;
        }
        throw null;
    }

    public static boolean hasResumed() {
        int i = sequence + 121;
        generation = i % 128;
        if (i % 2 != 0) {
            return resumed;
        }
        throw null;
    }

    /**
     * @return true if the app is backgrounded
     */
    public static boolean isBackground() {
        int i = sequence + 121;
        int i1 = i % 128;
        generation = i1;
        int i2 = i % 2;
        if (!resumed) {
            i1 += 49;
            sequence = i1 % 128;
            int i3 = i1 % 2;
            return true;
        }
        i1 += 107;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            return false;
        }
        throw null;
    }

    /**
     * Adds the provided {@link ForegroundListener} to the {@link com.galbevel.connect.core.internal.config.WeakReferenceList}. Listeners are weakly referenced.
     *
     * @param listener {@link ForegroundListener} to add to the listener list
     */
    public static void addListener(ForegroundListener listener) {
        int i = generation + 77;
        sequence = i % 128;
        if (i % 2 == 0) {
            listeners.references.add(new WeakReference<>(listener));
        } else {
            listeners.references.add(new WeakReference<>(listener));
            int i1 = 91 / 0;
        }
        int i2 = sequence + 41;
        generation = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    public static WeakReferenceList getListeners() {
        int seq = sequence;
        int i = seq + 115;
        generation = i % 128;
        int i1 = i % 2;
        WeakReferenceList<ForegroundListener> weakReferenceList = listeners;
        int i2 = seq + 37;
        generation = i2 % 128;
        int i3 = i2 % 2;
        return weakReferenceList;
    }

    public static Handler getHandler() {
        int i = sequence + 7;
        int i1 = i % 128;
        generation = i1;
        if (i % 2 != 0) {
            Handler handler2 = handler;
            i1 += 53;
            sequence = i1 % 128;
            if (i1 % 2 == 0) {
                return handler2;
            }
            throw null;
        }
        throw null;
    }

    public static Runnable getPendingRunnable() {
        int i = sequence + 109;
        int i1 = generation = i % 128;
        int i2 = i % 2;
        Runnable result = pendingRunnable;
        int i3 = i1 + 1;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            return result;
        }
        throw null;
    }

    public static Runnable setPendingRunnable(Runnable runnable) {
        int i = generation + 83;
        sequence = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        pendingRunnable = runnable;
        if (i1 == 1) {
            int i2 = 35 / 0;
        }
        return runnable;
    }

    public static boolean setResumed(boolean resumed2) {
        int i = generation + 49;
        int i1 = sequence = i % 128;
        int i2 = i % 2;
        resumed = resumed2;
        int i3 = i1 + 59;
        generation = i3 % 128;
        int i4 = i3 % 2;
        return resumed2;
    }

    public static boolean setPaused(boolean paused2) {
        int gen = generation;
        int i = gen + 99;
        sequence = i % 128;
        int i1 = i % 2;
        paused = paused2;
        int i2 = gen + 111;
        sequence = i2 % 128;
        if (i2 % 2 == 0) {
            return paused2;
        }
        throw null;
    }

    public static boolean wasPaused() {
        int i = generation + 101;
        int i1 = sequence = i % 128;
        int i2 = i % 2;
        boolean paused2 = paused;
        int i3 = i1 + 7;
        generation = i3 % 128;
        if (i3 % 2 != 0) {
            return paused2;
        }
        int i4 = 77 / 0;
        return paused2;
    }

    public static boolean isPaused() {
        int i = generation + 119;
        int i1 = i % 128;
        sequence = i1;
        if (i % 2 == 0) {
            boolean paused2 = paused;
            i1 += 103;
            generation = i1 % 128;
            if (i1 % 2 != 0) {
                return paused2;
            }
            throw null;
        }
        throw null;
    }
}
