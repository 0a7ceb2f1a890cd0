/*
 * Models a charity donation voucher that kotlinx.serialization can decode and Android can pass
 * around in a Parcel. The two BigDecimal limits are @Contextual, so the serializer module must
 * supply a BigDecimal serializer. The code and name fields stand in for Voucher's productCode and
 * title. writeToParcel and the Parcel constructor must handle the same nine values in the same
 * order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.vouchers

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [Serializable] and [Parcelable] representation of a charity object.
 */
@Serializable
data class Charity(
    @SerialName("code")
    val code: String,

    @SerialName("name")
    val name: String,

    override val imageUrl: String,

    val pointsMultiplier: Int,

    @Contextual
    val minRedemptionValue: BigDecimal,

    @Contextual
    val maxRedemptionValue: BigDecimal,

    override val description: String? = null,

    override val instructions: String? = null,

    override val termsAndConditions: String? = null
) : Voucher() {
    /**
     * Voucher's productCode comes straight from the charity code.
     */
    override val productCode: String
        get() = code

    override val title: String
        get() = name

    // Serialized, but kept out of equality and the parcel.
    override val rewardsType: SpendCategory = SpendCategory.DONATE

    override val priority: Int = 1

    /**
     * The first three reads use !!, so a null in those slots throws. The two limits are rebuilt by
     * Java serialization and cast back to BigDecimal.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here must match the read order in the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeInt(pointsMultiplier)
        parcel.writeSerializable(minRedemptionValue)
        parcel.writeSerializable(maxRedemptionValue)
        parcel.writeString(description)
        parcel.writeString(instructions)
        parcel.writeString(termsAndConditions)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Charity the static CREATOR field that Android looks up
     * when it unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<Charity> {
        override fun createFromParcel(parcel: Parcel): Charity = Charity(parcel)
        override fun newArray(size: Int): Array<Charity?> = arrayOfNulls(size)
    }
}
