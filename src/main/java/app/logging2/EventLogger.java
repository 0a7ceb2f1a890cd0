package app.logging2;

import android.graphics.PointF;
import android.telephony.PhoneNumberUtils;

import app.connect.ArrayCopier;
import events.AnalyticsEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;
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
        counter = cursor + 101;
        state = counter % 128;
        if (counter % 2 != 0) {
            return false;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    public static boolean checkState(AnalyticsEvent eventObj) {
        int current = state;
        int counter = current + 123;
        cursor = counter % 128;
        counter = current + 123;
        cursor = counter % 128;
        return false;
    }

    static {
        float origin = PointF.length(0.0F, 0.0F);
        int offset = (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1) + 196;
        long cpuTime = android.os.Process.getElapsedCpuTime();
        int length = 11 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
        int shift = 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        boolean reverse = !PhoneNumberUtils.isReallyDialable('0');
        int counter = cursor + 89;
        state = counter % 128;
        char[] source = "".toCharArray();
        counter = state + 27;
        cursor = counter % 128;

        // Decodes the pattern string used for the date format.
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (source[index] + offset);
            decoded[index] -= key;
        }

        if (shift > 0) {
            char[] buffer = new char[length];
            ArrayCopier.copy(decoded, 0, buffer, 0, length, length, shift, buffer, 0, decoded, shift, buffer, shift, decoded, 0);
        }

        char[] result;
        if (reverse) {
            result = new char[length];
            for (int index = 0; index < length; index++) {
                counter = state + 93;
                cursor = counter % 128;
                result[index] = decoded[length - index - 1];
            }
        } else {
            result = decoded;
        }

        String pattern = (new String(result)).intern();
        Locale locale = Locale.US;
        new SimpleDateFormat(pattern, locale);
        AnalyticsEvent defaultEvent = AnalyticsEvent.DEFAULT;
        counter = state + 69;
        cursor = counter % 128;
    }
}
