/*
 * Base serializer for types stored in JSON as one string. Subclasses give a name and a parse
 * function, and a value reads back the same only when parse accepts what toString produces.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A value written as text: read back with [parse], written with toString().
 */
abstract class ParsedSerializer<T : Any>(
    name: String,
    private val parse: (String) -> T
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    /**
     * Any exception thrown by parse ends the decoding.
     */
    override fun deserialize(decoder: Decoder): T = parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.toString())
}
