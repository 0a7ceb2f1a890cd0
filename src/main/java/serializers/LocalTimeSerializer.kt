/*
 * Gives ParsedSerializer LocalTime's name and LocalTime.parse, which expects ISO-8601 text.
 */
package serializers

import java.time.LocalTime

object LocalTimeSerializer : ParsedSerializer<LocalTime>(
    LocalTime::class.simpleName!!,
    LocalTime::parse
)
