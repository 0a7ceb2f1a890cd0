/*
 * Retrofit response-body converter: hands the body and the given strategy to the Serializer, which
 * decodes the value.
 */
package converter

import okhttp3.ResponseBody
import retrofit2.Converter
import kotlinx.serialization.DeserializationStrategy

internal class ResponseConverter<T : Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer,
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = serializer.deserialize(loader, value)
}
