package serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        co.g_2.a(BigDecimal::class.simpleName!!, co.d_2.d_3.a)

    /**
     * The decoded scale is kept as it is, with no rounding.
     */
    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal(decoder.F())

    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.h(value.toDouble())
}
