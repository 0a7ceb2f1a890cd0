package app.localization

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The app's one locale (South African English) and the date and time formats shown on screen.
 */
object Localization {
    @JvmField
    val ZA_ENGLISH: Locale = Locale("en", "ZA")

    @JvmField
    val locale: Locale = ZA_ENGLISH

    @JvmField
    val default: Locale = ZA_ENGLISH

    const val DATE_FORMAT = "dd MMM yyyy"
    const val SHORT_DATE_FORMAT = "dd/MM/yyyy"
    const val LONG_DATE_FORMAT = "d MMMM yyyy"
    const val ABBREVIATED_DATE_FORMAT = "d MMM yyyy"
    const val DATE_TIME_FORMAT = "dd MMM yyyy HH:mm"
    const val MESSAGE_TIMESTAMP_FORMAT = "dd MMM yyyy, HH:mm"
    const val INBOX_TIMESTAMP_FORMAT = "dd MMM"

    @JvmField
    val timeFormat = "HH:mm"

    @JvmStatic
    fun formatter(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, locale)

    @JvmStatic
    fun dateTimeFormatter(pattern: String): DateTimeFormatter = formatter(pattern)

    @JvmStatic
    fun dateFormatter(): DateTimeFormatter = formatter(DATE_FORMAT)

    /** The date a person picks or types into a date field (dd/MM/yyyy), in the shape those fields' checks take. */
    @JvmStatic
    fun getDateFormatter(): DateTimeFormatter = shortDateFormatter()

    @JvmStatic
    fun shortDateFormatter(): DateTimeFormatter = formatter(SHORT_DATE_FORMAT)

    @JvmStatic
    fun longDateFormatter(): DateTimeFormatter = formatter(LONG_DATE_FORMAT)

    @JvmStatic
    fun abbreviatedDateFormatter(): DateTimeFormatter = formatter(ABBREVIATED_DATE_FORMAT)

    /** The property forms of the formatters above. */
    val dateFormatter: DateTimeFormatter
        @JvmName("dateFormatterProperty") get() = dateFormatter()

    val dateTimeFormatter: DateTimeFormatter
        @JvmName("dateTimeFormatterProperty") get() = formatter(DATE_TIME_FORMAT)
}
