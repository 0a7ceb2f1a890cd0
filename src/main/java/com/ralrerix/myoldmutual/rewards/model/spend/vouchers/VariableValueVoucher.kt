/*
 * Models a voucher redeemable for any amount between a minimum and maximum currency value, with a
 * rand-to-points rate, and carries it both as JSON through kotlinx serialization and as an Android
 * Parcelable. CREATOR rebuilds an instance by reading fields in exactly the order writeToParcel
 * writes them, so the two methods must change together.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.vouchers

import android.os.Parcel
import android.os.Parcelable

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import java.math.BigDecimal

@Serializable
data class VariableValueVoucher(
    override val rewardsType: SpendCategory,
    override val priority: Int,
    override val imageUrl: String?,
    override val productCode: String,
    override val title: String,
    @Contextual
    val randToPointsConversion: BigDecimal,
    val minRedemptionValue: OMCurrency,
    val maxRedemptionValue: OMCurrency,
    override val description: String? = null,
    override val instructions: String? = null,
    override val termsAndConditions: String? = null
) : Voucher() {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VariableValueVoucher> {
        override fun createFromParcel(parcel: Parcel): VariableValueVoucher {
            return VariableValueVoucher(
                rewardsType = SpendCategory.valueOf(parcel.readString() as String),
                priority = parcel.readInt(),
                imageUrl = parcel.readString(),
                productCode = parcel.readString() as String,
                title = parcel.readString() as String,
                randToPointsConversion = parcel.readSerializable() as BigDecimal,
                minRedemptionValue = parcel.readParcelable<OMCurrency>(VariableValueVoucher::class.java.classLoader)!!,
                maxRedemptionValue = parcel.readParcelable<OMCurrency>(VariableValueVoucher::class.java.classLoader)!!,
                description = parcel.readString(),
                instructions = parcel.readString(),
                termsAndConditions = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VariableValueVoucher?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardsType.name)
        parcel.writeInt(priority)
        parcel.writeString(imageUrl)
        parcel.writeString(productCode)
        parcel.writeString(title)
        parcel.writeSerializable(randToPointsConversion)
        parcel.writeParcelable(minRedemptionValue, flags)
        parcel.writeParcelable(maxRedemptionValue, flags)
        parcel.writeString(description)
        parcel.writeString(instructions)
        parcel.writeString(termsAndConditions)
    }
}
