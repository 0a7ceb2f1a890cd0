/*
 * Holds one spendable voucher with its points cost and coupon amount bounds, and can travel both
 * as a kotlinx-serializable value and as an Android Parcel. writeToParcel writes the twelve fields
 * in a fixed order, and the private creator exposed as CREATOR reads them back in that same order,
 * so the two lists must change together.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.vouchers

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMRewards
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendCategory
import kotlinx.serialization.Serializable

@Serializable
data class FixedValueVoucher(
    override val rewardsType: SpendCategory,
    override val priority: Int,
    override val imageUrl: String?,
    override val productCode: String,
    override val title: String,
    val points: OMRewards,
    val isShoppingVoucher: Boolean,
    val minCouponAmount: Int,
    val maxCouponAmount: Int,
    override val description: String? = null,
    override val instructions: String? = null,
    override val termsAndConditions: String? = null
) : Voucher() {

    private class VoucherCreator : Parcelable.Creator<FixedValueVoucher> {
        override fun createFromParcel(source: Parcel): FixedValueVoucher {
            return FixedValueVoucher(
                rewardsType = SpendCategory.valueOf(source.readString()!!),
                priority = source.readInt(),
                imageUrl = source.readString(),
                productCode = source.readString()!!,
                title = source.readString()!!,
                points = source.readParcelable(FixedValueVoucher::class.java.classLoader)!!,
                isShoppingVoucher = source.readInt() != 0,
                minCouponAmount = source.readInt(),
                maxCouponAmount = source.readInt(),
                description = source.readString(),
                instructions = source.readString(),
                termsAndConditions = source.readString()
            )
        }

        override fun newArray(size: Int): Array<FixedValueVoucher?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FixedValueVoucher> = VoucherCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the enum by name keeps parcels readable if constants are reordered, but not if
        // they are renamed.
        out.writeString(rewardsType.name)
        out.writeInt(priority)
        out.writeString(imageUrl)
        out.writeString(productCode)
        out.writeString(title)
        // Passing flags on lets the nested OMRewards apply the same write options.
        out.writeParcelable(points, flags)
        out.writeInt(if (isShoppingVoucher) 1 else 0)
        out.writeInt(minCouponAmount)
        out.writeInt(maxCouponAmount)
        out.writeString(description)
        out.writeString(instructions)
        out.writeString(termsAndConditions)
    }
}
