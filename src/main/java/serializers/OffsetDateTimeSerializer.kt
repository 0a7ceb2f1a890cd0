/*
 * Gives ParsedSerializer OffsetDateTime's name and OffsetDateTime.parse, which expects ISO-8601
 * text.
 */
package serializers

import java.time.OffsetDateTime

object OffsetDateTimeSerializer : ParsedSerializer<OffsetDateTime>(
    OffsetDateTime::class.simpleName!!,
    OffsetDateTime::parse
)
