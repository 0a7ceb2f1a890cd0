/*
 * Holds one policy's withdrawal and loan data, decoded with kotlinx.serialization and carried
 * between Android components as a hand-written Parcelable. amountFor picks the ceiling amount for
 * a withdrawal type, and matchesWithdrawalAmount compares the user's entered withdrawalAmount
 * against that ceiling. reset clears per-fund entries and didEvenSplit before a new split.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and encoding.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.formatting.roundAmount

@Serializable
data class Product(
    val productId: String,
    val instance: Int,
    val productCode: String,
    val name: String,
    val isCeded: Boolean,
    val minimumWithdrawalAmount: OMCurrency,
    val minimumLoanAmount: OMCurrency,
    val maximumWithdrawalAmount: OMCurrency,
    val maximumLoanAmount: OMCurrency,
    val cancellationAmount: OMCurrency,
    val transactionInProgress: Boolean,
    val funds: List<Fund>,
    @JvmField val allowableTransactions: List<WithdrawalType>,
    val restricted: Boolean?,
    val inRestrictedPeriod: Boolean,
    val isEligibleToStopPremiums: Boolean,
    @Contextual val maturityDate: LocalDate? = null,
    @Contextual var withdrawalAmount: BigDecimal? = null,
    @Transient var didEvenSplit: Boolean? = null // Not part of backend response
) : Parcelable {
    /**
     * withdrawalAmount on the product itself is not cleared here, so a caller that wants a full
     * reset must null it separately.
     */
    fun reset() {
        funds.forEach { it.withdrawalAmount = null }
        didEvenSplit = null
    }

    /** The transactions this product allows, as the withdrawal screens name them. */
    val availableWithdrawalTypes: List<WithdrawalType> get() = allowableTransactions

    /**
     * ZERO_INTEREST_LOAN gives maximumLoanAmount, PLAN_CANCELLATION gives cancellationAmount, and
     * any other type, null included, falls back to maximumWithdrawalAmount.
     */
    fun amountFor(type: WithdrawalType?): OMCurrency {
        return when (type) {
            WithdrawalType.ZERO_INTEREST_LOAN -> maximumLoanAmount
            WithdrawalType.PLAN_CANCELLATION -> cancellationAmount
            else -> maximumWithdrawalAmount
        }
    }

    // True when the entered withdrawal amount equals the full amount available for the type
    fun matchesWithdrawalAmount(type: WithdrawalType?): Boolean {
        val amount = withdrawalAmount
        // compareTo is used instead of equals so BigDecimal scale is ignored, e.g. 500.0 and
        // 500.00 count as equal; a null entered amount never matches.
        return amount != null && amount.roundAmount().compareTo(amountFor(type).roundedValue()) == 0
    }

    /**
     * Each read mirrors a write in writeToParcel at the same position, so adding or moving a field
     * on one side alone misaligns every later read.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product =
            Product(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readParcelable(Product::class.java.classLoader)!!,
                parcel.readInt() != 0,
                List(parcel.readInt()) { Fund.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { WithdrawalType.valueOf(parcel.readString()!!) },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.productId)
        out.writeInt(this.instance)
        out.writeString(this.productCode)
        out.writeString(this.name)
        out.writeInt(if (this.isCeded) 1 else 0)
        out.writeParcelable(this.minimumWithdrawalAmount, flags)
        out.writeParcelable(this.minimumLoanAmount, flags)
        out.writeParcelable(this.maximumWithdrawalAmount, flags)
        out.writeParcelable(this.maximumLoanAmount, flags)
        out.writeParcelable(this.cancellationAmount, flags)
        out.writeInt(if (this.transactionInProgress) 1 else 0)
        out.writeInt(this.funds.size)
        this.funds.forEach { it.writeToParcel(out, flags) }
        out.writeInt(this.allowableTransactions.size)
        // Writing the enum name rather than its ordinal keeps the round trip stable if
        // WithdrawalType constants are reordered.
        this.allowableTransactions.forEach { out.writeString(it.name) }
        val restricted = this.restricted
        if (restricted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (restricted) 1 else 0)
        }
        out.writeInt(if (this.inRestrictedPeriod) 1 else 0)
        out.writeInt(if (this.isEligibleToStopPremiums) 1 else 0)
        out.writeSerializable(this.maturityDate)
        out.writeSerializable(this.withdrawalAmount)
        // didEvenSplit is skipped by kotlinx serialization but is parcelled here, so it is kept
        // across a parcel round trip.
        val didEvenSplit = this.didEvenSplit
        if (didEvenSplit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (didEvenSplit) 1 else 0)
        }
    }
}
