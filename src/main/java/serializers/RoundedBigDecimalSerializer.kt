/*
 * Like BigDecimalSerializer, but every decoded value is rounded to two decimal places. Encoding
 * writes the value's double as it is, without rounding.
 */
package serializers

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RoundedBigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(BigDecimal::class.simpleName!!, PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): BigDecimal {
        // HALF_EVEN rounds a tie toward the even digit. For example, 2.675 becomes 2.68 and 2.665
        // becomes 2.66, while 3 becomes 3.00.
        return BigDecimal.valueOf(decoder.decodeDouble()).setScale(2, RoundingMode.HALF_EVEN)
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeDouble(value.toDouble())
}
