/*
 * Gives ParsedSerializer LocalDate's name and LocalDate.parse, which expects ISO-8601 text.
 */
package serializers

import java.time.LocalDate

object LocalDateSerializer : ParsedSerializer<LocalDate>(
    LocalDate::class.simpleName!!,
    LocalDate::parse
)
