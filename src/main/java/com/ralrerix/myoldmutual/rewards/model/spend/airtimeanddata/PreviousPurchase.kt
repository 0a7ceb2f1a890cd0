/*
 * Records one earlier airtime or data purchase, with its date, provider, phone number, points,
 * optional money value, voucher and amount. It can be decoded from serialized data and moved
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * seven fields in the same order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.core.model.OMRewards
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import app.rewards.offering.SpendOffering

@Serializable
data class PreviousPurchase(
    @Contextual val purchaseDate: OffsetDateTime,
    val provider: SpendOffering,
    val cellphoneNumber: String,
    val points: OMRewards,
    val monetaryValue: OMCurrency?,
    val voucher: Voucher,
    val amountPurchased: Int
) : Parcelable {

    // region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // OffsetDateTime implements java.io.Serializable but not Parcelable, so it goes through
        // writeSerializable, and the reader casts it back.
        out.writeSerializable(purchaseDate)
        out.writeParcelable(provider, flags)
        out.writeString(cellphoneNumber)
        out.writeParcelable(points, flags)
        // monetaryValue is the only nullable field, so it is the only parcelable read without a
        // `!!`.
        out.writeParcelable(monetaryValue, flags)
        out.writeParcelable(voucher, flags)
        out.writeInt(amountPurchased)
    }

    companion object CREATOR : Parcelable.Creator<PreviousPurchase> {
        override fun createFromParcel(parcel: Parcel): PreviousPurchase {
            return with(parcel) {
                // Each `!!` here throws NullPointerException if the parcel holds null where a
                // non-null field is expected, and amountPurchased is read last to mirror the final
                // writeInt.
                PreviousPurchase(
                    readSerializable() as OffsetDateTime,
                    readParcelable(PreviousPurchase::class.java.classLoader)!!,
                    readString()!!,
                    readParcelable(PreviousPurchase::class.java.classLoader)!!,
                    readParcelable(PreviousPurchase::class.java.classLoader),
                    readParcelable(PreviousPurchase::class.java.classLoader)!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<PreviousPurchase?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
