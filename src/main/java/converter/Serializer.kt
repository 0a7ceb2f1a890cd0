package converter

import io.MediaType
import io.RequestBody
import io.RequestBody.Companion.toRequestBody
import io.ResponseBody
import serialization.DeserializationStrategy
import serialization.SerialFormat
import serialization.SerializationStrategy
import serialization.StringFormat

/**
 * Pairs a format with body encoding and decoding. The factory reads format to look up serializers.
 */
internal sealed class Serializer {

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
            // The encoded JSON text goes out with the caller's content type.
            return string.toRequestBody(contentType)
        }

        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // The whole body is read into one string before decoding starts.
            val string = body.string()
            return json.decodeFromString(loader, string)
        }
    }
}
