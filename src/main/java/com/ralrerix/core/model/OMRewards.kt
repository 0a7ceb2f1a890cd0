/*
 * Holds a rewards amount as a BigDecimal together with two preformatted strings of it. The class
 * can be serialized, and can also be passed through an Android Parcel.
 */
package com.ralrerix.core.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class OMRewards(
    @Contextual val value: BigDecimal,

    val formattedValue: String,
    val decoratedValue: String
) : Parcelable {
    /**
     * The fields are read back in exactly the order writeToParcel writes them. A null string here
     * throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The value is written with writeSerializable, so the BigDecimal is stored as a serialized
     * object rather than as text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(value)
        parcel.writeString(formattedValue)
        parcel.writeString(decoratedValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OMRewards> {
        override fun createFromParcel(parcel: Parcel): OMRewards {
            return OMRewards(parcel)
        }

        override fun newArray(size: Int): Array<OMRewards?> {
            return arrayOfNulls(size)
        }
    }
}
