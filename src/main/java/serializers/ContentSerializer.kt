package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * Writes a value of an interface type with the serializer of its actual (@Serializable) class, so
 * the JSON holds that class's own fields. Reading needs a concrete type, which an interface can't
 * name, so it is not supported.
 */
abstract class ContentSerializer<T : Any>(baseClass: KClass<T>?) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(baseClass?.qualifiedName ?: "ContentSerializer")

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeSerializableValue(encoder.serializersModule.serializer(value.javaClass) as KSerializer<T>, value)

    override fun deserialize(decoder: Decoder): T =
        throw SerializationException("${descriptor.serialName} values are written only")
}
