/*
 * Reads and writes BigDecimal as a plain JSON number by going through double, so digits beyond a
 * double's precision are lost both ways.
 */
package serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(BigDecimal::class.simpleName!!, PrimitiveKind.DOUBLE)

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 decodes as 0.1 rather
     * than its long exact binary expansion.
     */
    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal.valueOf(decoder.decodeDouble())

    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeDouble(value.toDouble())
}
