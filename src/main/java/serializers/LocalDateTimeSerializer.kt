/*
 * Gives ParsedSerializer LocalDateTime's name and LocalDateTime.parse, which expects ISO-8601
 * text.
 */
package serializers

import java.time.LocalDateTime

object LocalDateTimeSerializer : ParsedSerializer<LocalDateTime>(
    LocalDateTime::class.simpleName!!,
    LocalDateTime::parse
)
