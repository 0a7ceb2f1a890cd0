/*
 * Turns values into request bodies and response bodies into values with a kotlinx string format;
 * JSON is the only subclass. serialize encodes to a string and wraps it with the given media type,
 * and deserialize reads the whole body as a string before decoding. format is exposed so the
 * converter factory can reach its serializers module.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat

internal sealed class Serializer {

    /**
     * The converter factory takes its serializers module from this format when it looks up
     * serializers by type.
     */
    abstract val format: SerialFormat
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T> serialize(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            value: T
    ): RequestBody

    class JsonSerializer(private val json: StringFormat) : Serializer() {
        override val format: SerialFormat get() = json

        override fun <T> serialize(
                contentType: MediaType,
                saver: SerializationStrategy<T>,
                value: T
        ): RequestBody {
            val string = json.encodeToString(saver, value)
            return string.toRequestBody(contentType)
        }

        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // Reads the whole body into memory and closes it, so the body cannot be read again.
            val string = body.string()
            return json.decodeFromString(loader, string)
        }
    }
}
