/*
 * Retrofit request-body converter: encodes a value with the given strategy through the Serializer
 * and labels the body with contentType.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import kotlinx.serialization.SerializationStrategy

internal class RequestConverter<T : Any>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer,
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody = serializer.serialize(contentType, saver, value)
}
