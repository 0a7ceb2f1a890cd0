/*
 * Describes one investment account that reward points can be redeemed into, decoded with
 * kotlinx.serialization and passed between Android components as a Parcelable. The three
 * BigDecimal amounts are marked @Contextual, so decoding needs a BigDecimal serializer registered
 * in the Json module in use. Parcel support is written by hand, so writeToParcel and CREATOR must
 * handle the same fields in the same order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.invest

import android.os.Parcel
import android.os.Parcelable
import api.RewardsApi
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class InvestmentAccount(
    val name: String,
    val maskedNumber: String,
    val encryptedNumber: String,
    val productCode: String,
    @Contextual val randToPointsConversion: BigDecimal,
    @Contextual val minRedemptionValue: BigDecimal,
    @Contextual val maxRedemptionValue: BigDecimal,
    val showDetails: Boolean = true,

    val cardDescription: String? = null,
    val imageId: String? = null,
    val description: String? = null,
    val instructions: String? = null,
    val termsAndConditions: String? = null,
) : Parcelable {

    // Computed on each access; not part of the serialized form.
    val imageUrl: String?
        get() = imageId?.let { RewardsApi.cardImage(it) }

    override fun describeContents(): Int = 0

    /**
     * The order of the writes is the parcel format that createFromParcel reads back. Adding,
     * removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(maskedNumber)
        out.writeString(encryptedNumber)
        out.writeString(productCode)
        // Parcel has no BigDecimal method, so the value goes through Java serialization and is
        // read back with readSerializable and a cast.
        out.writeSerializable(randToPointsConversion)
        out.writeSerializable(minRedemptionValue)
        out.writeSerializable(maxRedemptionValue)
        // The Boolean is stored as an int: 1 for true, 0 for false. On reading, any nonzero value
        // counts as true.
        out.writeInt(if (showDetails) 1 else 0)
        out.writeString(cardDescription)
        out.writeString(imageId)
        out.writeString(description)
        out.writeString(instructions)
        out.writeString(termsAndConditions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvestmentAccount> {
            // The !! on the first four reads relies on writeToParcel having written non-null
            // strings for those fields. The optional strings are read back as nullable.
            override fun createFromParcel(parcel: Parcel): InvestmentAccount =
                InvestmentAccount(
                    name = parcel.readString()!!,
                    maskedNumber = parcel.readString()!!,
                    encryptedNumber = parcel.readString()!!,
                    productCode = parcel.readString()!!,
                    randToPointsConversion = parcel.readSerializable() as BigDecimal,
                    minRedemptionValue = parcel.readSerializable() as BigDecimal,
                    maxRedemptionValue = parcel.readSerializable() as BigDecimal,
                    showDetails = parcel.readInt() != 0,
                    cardDescription = parcel.readString(),
                    imageId = parcel.readString(),
                    description = parcel.readString(),
                    instructions = parcel.readString(),
                    termsAndConditions = parcel.readString()
                )

            override fun newArray(size: Int): Array<InvestmentAccount?> =
                arrayOfNulls(size)
        }
    }
}
