// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// Dates go over the wire as ISO-8601 UTC text.
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Clock {
    private Clock() {
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Null when the text is empty or not a date. */
    public static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text) {
        return parseDate(text);
    }

    public static String formatDate(Date date) {
        return date == null ? null : format().format(date);
    }
}
