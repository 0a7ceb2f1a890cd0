/*
 * Retrofit converter factory that, for any body type, looks up a kotlinx serializer by the
 * reflected Type in the format's serializers module and wraps it in a request or response
 * converter. It never declines a type, so Retrofit consults no later factory. For a type with no
 * registered serializer, the lookup throws when the converter is created.
 */
package converter

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import kotlinx.serialization.serializer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer,
) : Converter.Factory() {

    /**
     * Every request body gets the factory's one content type, whatever the method's annotations
     * say.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> = RequestConverter(
        contentType,
        serializer.format.serializersModule.serializer(type),
        serializer,
    )

    /**
     * Annotations are ignored; only the Type picks the deserializer.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> = ResponseConverter(
        serializer.format.serializersModule.serializer(type),
        serializer,
    )
}
