/*
 * Declares the properties shared by spend vouchers and chooses the concrete voucher type when
 * decoding JSON. The sealed Voucher is Parcelable and serialized through Serializer, which
 * inspects the raw JSON object and hands it to FixedValueVoucher or VariableValueVoucher for
 * decoding.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.vouchers

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory

@Keep
@Serializable(with = Voucher.Serializer::class)
sealed class Voucher : Parcelable {
    abstract val rewardsType: SpendCategory
    abstract val priority: Int
    abstract val imageUrl: String?
    abstract val productCode: String
    abstract val title: String
    abstract val description: String?
    abstract val instructions: String?
    abstract val termsAndConditions: String?

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<Voucher>(
        Voucher::class
    ) {
        // Vouchers carrying a "points" field are fixed-value ones
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Voucher> {
            // jsonObject throws if the element is not a JSON object; any object without the key,
            // whatever else it holds, decodes as a variable-value voucher.
            return if ("points" in element.jsonObject) {
                FixedValueVoucher.serializer()
            } else {
                VariableValueVoucher.serializer()
            }
        }
    }
}
