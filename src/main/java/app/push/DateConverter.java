/*
 * Parses ISO date strings into LocalDate values and formats LocalDate values back into strings; a
 * null input gives null in both directions.
 */
package app.push;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Converts between ISO date strings and {@link LocalDate} objects
 */
public final class DateConverter {
    public static DateConverter instance;

    public DateConverter(int flags) {}

    public final LocalDate parseDate(String value) {
        return (value != null) ? LocalDate.parse(value, DateTimeFormatter.ISO_DATE) : null;
    }

    public final String formatDate(LocalDate date) {
        return (date != null) ? date.toString() : null;
    }
}
