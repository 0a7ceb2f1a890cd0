/*
 * Tracks whether the app as a whole is in the foreground by watching activity resume and pause
 * callbacks, with a grace period so that moving from one activity to another doesn't count as
 * leaving. A resume marks the app resumed and paused-free and cancels any pending pause timer. If
 * the app was not resumed before, it also notifies each live, weakly held listener through
 * onForeground. A pause marks the app paused and posts a PauseTimeoutRunnable on the shared
 * handler after timeoutMillis; unless a resume cancels it first, that runnable clears the resumed
 * flag and calls onBackground. All state lives in static fields, reached through static accessors
 * that also advance two shared counters.
 */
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

    /**
     * Must be assigned before the first pause is delivered, because onActivityPaused posts on
     * whatever getHandler returns and cancellation goes through the same instance.
     */
    public static Handler handler;
    /**
     * The timeout currently posted, or null; it is kept so that a resume or a later pause can
     * remove it before it runs.
     */
    public static Runnable pendingRunnable;
    /**
     * Held weakly, so a listener that nothing else references can be collected and is then skipped
     * during notification instead of being kept alive.
     */
    public static WeakReferenceList<ForegroundListener> listeners = new WeakReferenceList<>();

    public static char keyCharH = 43385;
    public static char keyCharI = 15013;
    public static char keyCharJ = 61843;
    public static char keyCharK = 6082;
    /**
     * Each static accessor advances these two counters as the other counter plus a constant,
     * modulo 128, so after the first update they stay within 0 to 127.
     */
    public static int sequence = 0;
    public static int generation = 1;

    /**
     * Calls come from the loop in onActivityResumed and from PauseTimeoutRunnable, one per live
     * entry in the list, so a listener added twice is notified twice.
     */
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
        // A separate counter pair for the callbacks, updated the same way modulo 128.
        public static int callbackSequence;
        public static int callbackGeneration = 1;
        public static char[] charTable = {};

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            int step = callbackSequence + 37;
            callbackGeneration = step % 128;
            if (step % 2 == 0) {
                int failure = 20 / 0;
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            int step = callbackSequence + 5;
            callbackGeneration = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            int step = callbackGeneration + 17;
            callbackSequence = step % 128;
            int parity = step % 2;
            // Must be read before setResumed(true) below; read afterwards, it would always be
            // false and onForeground would never fire.
            boolean wasBackground = !hasResumed();
            setPaused(false);
            setResumed(true);
            // Cancelling the pending timeout here absorbs a pause followed quickly by a resume, as
            // when one activity replaces another: the timer never runs, resumed stays true, and no
            // background event is reported.
            if (getPendingRunnable() != null) {
                int clearStep = callbackGeneration + 5;
                callbackSequence = clearStep % 128;
                int clearParity = clearStep % 2;
                getHandler().removeCallbacks(getPendingRunnable());
                setPendingRunnable(null);
            }
            // Only a transition from not resumed reaches listeners; the first resume after start
            // also counts, since resumed starts false.
            if (wasBackground) {
                EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
                WeakReferenceList list = getListeners();
                int index = 0;
                // Walks the list by index and dereferences each weak reference; an entry whose
                // listener has been collected yields null and is skipped, not removed.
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
            // An ordinary switch between activities logs the lifecycle event without notifying
            // anyone.
            EventLogger.verifyState(AnalyticsEvent.LIFECYCLE, true);
            int doneStep = callbackGeneration + 15;
            callbackSequence = doneStep % 128;
            if (doneStep % 2 != 0) {
                int failure = 19 / 0;
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // paused stays true until a resume or the timeout clears it, and PauseTimeoutRunnable
            // checks it to confirm no resume came in between.
            setPaused(true);
            // Cancelling an earlier timer first keeps at most one timeout pending, so two quick
            // pauses produce a single background check, measured from the latest pause.
            if (getPendingRunnable() != null) {
                int clearStep = callbackGeneration + 35;
                callbackSequence = clearStep % 128;
                int clearParity = clearStep % 2;
                getHandler().removeCallbacks(getPendingRunnable());
                setPendingRunnable(null);
            }
            Handler currentHandler = getHandler();
            // A fresh runnable is made for each pause; storing it before posting lets
            // onActivityResumed remove exactly this instance.
            PauseTimeoutRunnable timeoutRunnable = new PauseTimeoutRunnable();
            setPendingRunnable(timeoutRunnable);
            int step = sequence + 73;
            generation = step % 128;
            long delay;
            if (step % 2 == 0) {
                delay = timeoutMillis;
                int failure = 7 / 0;
            } else {
                delay = timeoutMillis;
            }
            // Example: with timeoutMillis at 1000, a pause at time 0 and no resume makes the
            // runnable run at about 1000 ms and report background.
            currentHandler.postDelayed(timeoutRunnable, delay);
            int doneStep = callbackSequence + 119;
            callbackGeneration = doneStep % 128;
            int doneParity = doneStep % 2;
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            int step = callbackSequence + 15;
            callbackGeneration = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            int step = callbackGeneration + 95;
            callbackSequence = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            int step = callbackGeneration + 101;
            callbackSequence = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        }
    };

    static {
        int step = sequence + 37;
        generation = step % 128;
        if (step % 2 == 0) {
            int failure = 38 / 0;
        }
    }

    /**
     * @return true if the app is foregrounded
     */
    public static boolean isResumed() {
        int step = sequence + 71;
        int seed = generation = step % 128;
        int parity = step % 2;
        boolean result = resumed;
        int doneStep = seed + 123;
        sequence = doneStep % 128;
        if (doneStep % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Reads the same resumed flag as isResumed; the resume callback and the pause timeout use it
     * to decide whether a transition is being reported.
     */
    public static boolean hasResumed() {
        int step = sequence + 121;
        generation = step % 128;
        if (step % 2 != 0) {
            return resumed;
        }
        throw null;
    }

    /**
     * @return true if the app is backgrounded
     */
    public static boolean isBackground() {
        int step = sequence + 121;
        int seed = step % 128;
        generation = seed;
        int parity = step % 2;
        // The inverse of resumed, so the app counts as backgrounded only after a pause timeout has
        // fired, not during the grace period right after a pause.
        if (!resumed) {
            seed += 49;
            sequence = seed % 128;
            int doneParity = seed % 2;
            return true;
        }
        seed += 107;
        sequence = seed % 128;
        if (seed % 2 == 0) {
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
        int step = generation + 77;
        sequence = step % 128;
        if (step % 2 == 0) {
            // Appends without checking for an existing entry, and entries whose listener was
            // collected stay in the list with a null referent.
            listeners.references.add(new WeakReference<>(listener));
        } else {
            listeners.references.add(new WeakReference<>(listener));
            int failure = 91 / 0;
        }
        int doneStep = sequence + 41;
        generation = doneStep % 128;
        if (doneStep % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns the shared list itself rather than a copy, so callers iterate the same entries that
     * addListener appends to.
     */
    public static WeakReferenceList getListeners() {
        int seq = sequence;
        int step = seq + 115;
        generation = step % 128;
        int parity = step % 2;
        WeakReferenceList<ForegroundListener> weakReferenceList = listeners;
        int doneStep = seq + 37;
        generation = doneStep % 128;
        int doneParity = doneStep % 2;
        return weakReferenceList;
    }

    public static Handler getHandler() {
        int step = sequence + 7;
        int seed = step % 128;
        generation = seed;
        if (step % 2 != 0) {
            Handler result = handler;
            seed += 53;
            sequence = seed % 128;
            if (seed % 2 == 0) {
                return result;
            }
            throw null;
        }
        throw null;
    }

    public static Runnable getPendingRunnable() {
        int step = sequence + 109;
        int seed = generation = step % 128;
        int parity = step % 2;
        Runnable result = pendingRunnable;
        int doneStep = seed + 1;
        sequence = doneStep % 128;
        if (doneStep % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Returns its argument, so a caller can store the runnable and use it in one expression.
     */
    public static Runnable setPendingRunnable(Runnable runnable) {
        int step = generation + 83;
        sequence = step % 128;
        int parity = step % 2 != 0 ? 1 : 0;
        pendingRunnable = runnable;
        if (parity == 1) {
            int failure = 35 / 0;
        }
        return runnable;
    }

    /**
     * Set to true by onActivityResumed and to false by PauseTimeoutRunnable once a pause has
     * outlasted the timeout.
     */
    public static boolean setResumed(boolean value) {
        int step = generation + 49;
        int seed = sequence = step % 128;
        int parity = step % 2;
        resumed = value;
        int doneStep = seed + 59;
        generation = doneStep % 128;
        int doneParity = doneStep % 2;
        return value;
    }

    /**
     * Set to true on every pause, and back to false by a resume or by a timeout that has nothing
     * to report.
     */
    public static boolean setPaused(boolean value) {
        int gen = generation;
        int step = gen + 99;
        sequence = step % 128;
        int parity = step % 2;
        paused = value;
        int doneStep = gen + 111;
        sequence = doneStep % 128;
        if (doneStep % 2 == 0) {
            return value;
        }
        throw null;
    }

    /**
     * wasPaused and isPaused both return the paused flag; PauseTimeoutRunnable uses wasPaused to
     * confirm that no resume happened since the pause.
     */
    public static boolean wasPaused() {
        int step = generation + 101;
        int seed = sequence = step % 128;
        int parity = step % 2;
        boolean result = paused;
        int doneStep = seed + 7;
        generation = doneStep % 128;
        if (doneStep % 2 != 0) {
            return result;
        }
        int failure = 77 / 0;
        return result;
    }

    public static boolean isPaused() {
        int step = generation + 119;
        int seed = step % 128;
        sequence = seed;
        if (step % 2 == 0) {
            boolean result = paused;
            seed += 103;
            generation = seed % 128;
            if (seed % 2 != 0) {
                return result;
            }
            throw null;
        }
        throw null;
    }
}
