package serializers

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The one shared [Json] of the app. Callers name it JsonProvider, JsonHolder, SerializersHolder and
 * SharedPreferencesSerialization too (import aliases); all of them read and set the same instance.
 */
object SerializerHolder {
    @JvmField
    val LOCK = Any()
    val lock: Any get() = LOCK

    /** Created on first use; callers may also (re)create it under [LOCK]. */
    @JvmField
    var json: Json = createJson()

    var instance: Json
        get() = json
        set(value) { json = value }

    /** Server responses carry more fields than the models declare, and enums may grow. */
    @JvmStatic
    fun createJson(): Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        // The models' @Contextual dates and amounts.
        serializersModule = SerializersModule {
            contextual(java.math.BigDecimal::class, BigDecimalSerializer)
            contextual(java.time.LocalDate::class, LocalDateSerializer)
            contextual(java.time.LocalDateTime::class, LocalDateTimeSerializer)
            contextual(java.time.LocalTime::class, LocalTimeSerializer)
            contextual(java.time.OffsetDateTime::class, OffsetDateTimeSerializer)
        }
    }

    @JvmStatic
    fun create(): Json = createJson()

    @JvmStatic
    fun serializer(): Json = json

    @JvmStatic
    fun currentJson(): Json = json
}
