/*
 * Base class for enum serializers that write an enum as its toString() text. They read it back by
 * matching the text against constant names, ignoring case. Unknown text yields defaultValue when
 * one is given, otherwise a SerializationException.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class EnumSerializer<T : Enum<T>>(
    enumType: kotlin.reflect.KClass<T>,
    val defaultValue: T?
) : KSerializer<T> {

    val enumClass = enumType.java

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(enumClass.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T {
        val decoded = decoder.decodeString()
        // Matching ignores case, so "active" finds ACTIVE. If two constants differ only in case,
        // the first declared wins.
        return enumClass.enumConstants?.find {
            it.name.equals(decoded, ignoreCase = true)
        } ?: defaultValue ?: throw SerializationException(
            "${enumClass.canonicalName} does not contain element $decoded"
        )
    }

    /**
     * toString() is the constant name unless the enum overrides toString.
     */
    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeString(value.toString())
}
