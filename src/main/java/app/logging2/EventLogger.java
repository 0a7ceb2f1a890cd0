/*
 * Keeps two shared static counters, state and cursor, that are stepped by fixed offsets and
 * reduced modulo 128, and the parity of the stepped value picks a branch. The log, track and
 * report entry points all lead to checkState, which only rewrites cursor from state and always
 * returns false. verifyState also writes state back from cursor, so its calls change the starting
 * value for the others. The event, type and message arguments are only passed along, and no body
 * here reads them. logError and logWarning lock on the class, but the other methods update the
 * same counters without a lock.
 */
package app.logging2;

import analytics.AnalyticsEvent;

import java.util.Objects;

public final class EventLogger {
    public static int key = 104;
    public static int state = 1;
    public static int cursor;

    public EventLogger() { }

    public static synchronized void logError(AnalyticsEvent eventObj, String submissionType, String message, Throwable throwable) {
        int counter = state + 79;
        cursor = counter % 128;
        if (counter % 2 != 0) {
            checkState(eventObj);
            int crash = 21 / 0;
        } else {
            checkState(eventObj);
        }

        counter = state + 83;
        cursor = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    public static synchronized void logWarning(AnalyticsEvent eventObj, String submissionType, String message) {
        int counter = state + 57;
        cursor = counter % 128;
        if (counter % 2 != 0) {
            checkState(eventObj);
            int crash = 32 / 0;
        } else {
            checkState(eventObj);
        }
    }

    public static boolean verifyState(AnalyticsEvent eventObj, boolean skipCheck) {
        int counter = state + 5;
        cursor = counter % 128;
        if (counter % 2 != 0) {
            int crash = 14 / 0;
            if (skipCheck) {
                return false;
            }
        } else if (skipCheck) {
            return false;
        }

        checkState(eventObj);
        // This reassigns state from cursor, so each verifyState call that gets this far shifts the
        // value that later calls start from.
        counter = cursor + 101;
        state = counter % 128;
        if (counter % 2 != 0) {
            return false;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    /**
     * Passes its arguments straight to verifyState and returns its result.
     */
    public static boolean report(AnalyticsEvent eventObj, boolean skipCheck) {
        return verifyState(eventObj, skipCheck);
    }

    public static boolean track(AnalyticsEvent eventObj) {
        return checkState(eventObj);
    }

    public static boolean log(AnalyticsEvent eventObj) {
        return checkState(eventObj);
    }

    /**
     * Drops nothing of its own and calls logWarning, so it takes that method's class lock.
     */
    public static void trackWithValue(AnalyticsEvent eventObj, String submissionType, String message) {
        logWarning(eventObj, submissionType, message);
    }

    /**
     * The same two steps run twice with the same input, so cursor ends as (state + 123) % 128 and
     * state is left as it was; for example, state 1 gives cursor 124.
     */
    public static boolean checkState(AnalyticsEvent eventObj) {
        int current = state;
        int counter = current + 123;
        cursor = counter % 128;
        counter = current + 123;
        cursor = counter % 128;
        return false;
    }

    static {
        // The date-format pattern this block used to decode from an embedded string is not part
        // of the build (the string is empty), so no pattern is built; only the counters are set.
        int counter = cursor + 89;
        state = counter % 128;
        counter = state + 27;
        cursor = counter % 128;
        AnalyticsEvent defaultEvent = AnalyticsEvent.DEFAULT;
        counter = state + 69;
        cursor = counter % 128;
    }
}
