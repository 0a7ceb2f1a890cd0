/*
 * Describes one airtime or data offering that can be read from serialized data and passed between
 * Android components as a Parcelable. OfferingType is decoded through an EnumSerializer configured
 * with UNKNOWN. Parceling writes the five fields in constructor order, and the CREATOR rebuilds
 * them by reading in that same order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Voucher
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class Offering(
    val priority: Int,
    val type: OfferingType,
    val title: String,
    val voucher: Voucher?,
    val imageUrl: String?
) : Parcelable {

    @Serializable(with = OfferingType.OfferingTypeSerializer::class)
    enum class OfferingType {
        UNKNOWN,
        AIRTIME,
        DATA_BUNDLE;

        object OfferingTypeSerializer : EnumSerializer<OfferingType>(
            OfferingType::class,
            UNKNOWN
        )
    }

    // region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order of these writes must be copied into createFromParcel, or every later
     * field is read from the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        // The type is stored by name and restored with valueOf, which throws if the name does not
        // match an OfferingType constant.
        out.writeString(type.name)
        out.writeString(title)
        // A null voucher is written as a null marker, so readParcelable on the other side returns
        // null.
        out.writeParcelable(voucher, flags)
        out.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<Offering> {
        override fun createFromParcel(parcel: Parcel): Offering {
            return with(parcel) {
                // The `!!` after type and title match their non-null writes, while imageUrl is
                // read without `!!` because it may be null.
                Offering(
                    readInt(),
                    OfferingType.valueOf(readString()!!),
                    readString()!!,
                    readParcelable(Offering::class.java.classLoader),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Offering?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
