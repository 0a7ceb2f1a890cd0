package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class EnumSerializer<T : Enum<T>>(
    enumType: pl.b_2<T>,
    val defaultValue: T?
) : KSerializer<T> {

    val enumClass = enumType.java

    override val descriptor: SerialDescriptor = co.g_2.a(enumClass.simpleName, co.d_2.i_2.a)

    override fun deserialize(decoder: Decoder): T {
        val decoded = decoder.A()
        // Names match regardless of case. An unknown name falls back to defaultValue and throws
        // only when that is null.
        return enumClass.enumConstants?.find {
            it.name.equals(decoded, ignoreCase = true)
        } ?: defaultValue ?: throw SerializationException(
            "${enumClass.canonicalName} does not contain element $decoded"
        )
    }

    /**
     * This writes toString(), which matches name unless an enum overrides it, and an overridden
     * form may not decode back.
     */
    override fun serialize(encoder: Encoder, value: T) =
        encoder.C(value.toString())
}
