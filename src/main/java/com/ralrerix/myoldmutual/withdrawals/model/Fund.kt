/*
 * Models one fund's balance and its upper amounts for each withdrawal type, plus a mutable
 * withdrawalAmount that starts out null. The class is serializable with kotlinx.serialization,
 * where withdrawalAmount needs a contextual BigDecimal serializer. It also passes between Android
 * components as a Parcelable by way of a hand-written writeToParcel and CREATOR, which must keep
 * the same field order.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class Fund(
    val id: Int,
    val name: String,
    val balance: OMCurrency,
    val maximumWithdrawalAmount: OMCurrency,
    val maximumLoanAmount: OMCurrency,
    val cancellationAmount: OMCurrency,
    @Contextual var withdrawalAmount: BigDecimal? = null,
) : Parcelable {

    /** The fund's share available for [type], as Product.amountFor picks the plan's amount. */
    fun availableAmountFor(type: WithdrawalType?): OMCurrency = when (type) {
        WithdrawalType.ZERO_INTEREST_LOAN -> maximumLoanAmount
        // Any other type, including null, falls through to maximumWithdrawalAmount.
        WithdrawalType.PLAN_CANCELLATION -> cancellationAmount
        else -> maximumWithdrawalAmount
    }

    /**
     * Write order must match the constructor argument order read in createFromParcel, or fields
     * come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeParcelable(balance, flags)
        parcel.writeParcelable(maximumWithdrawalAmount, flags)
        parcel.writeParcelable(maximumLoanAmount, flags)
        parcel.writeParcelable(cancellationAmount, flags)
        // Written as Serializable, so a null amount round-trips as null.
        parcel.writeSerializable(withdrawalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fund> =
            object : Parcelable.Creator<Fund> {
                override fun createFromParcel(parcel: Parcel): Fund {
                    // The !! assertions throw NullPointerException if the name or any OMCurrency
                    // reads back null.
                    return Fund(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readParcelable<OMCurrency>(Fund::class.java.classLoader)!!,
                        parcel.readParcelable<OMCurrency>(Fund::class.java.classLoader)!!,
                        parcel.readParcelable<OMCurrency>(Fund::class.java.classLoader)!!,
                        parcel.readParcelable<OMCurrency>(Fund::class.java.classLoader)!!,
                        parcel.readSerializable() as BigDecimal?
                    )
                }

                override fun newArray(size: Int): Array<Fund?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
