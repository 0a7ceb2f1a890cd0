/*
 * Holds one product in a goals drilldown and can be passed both through kotlinx serialization,
 * where the start date needs a contextual serializer, and through an Android Parcel. The Parcel
 * constructor reads fields in the order writeToParcel writes them, and CREATOR hands each read to
 * that constructor.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

@Serializable
data class Product(
    val name: String,
    val value: OMCurrency,
    val valueDescription: String? = null,
    val policyNumber: String? = null,
    val premium: OMCurrency? = null,
    @Contextual val policyStartDate: LocalDateTime? = null
): Parcelable {
    /**
     * Name and value are read with !!, so a parcel lacking them throws; changing the field order
     * here or in writeToParcel breaks the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<OMCurrency>(Product::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<OMCurrency>(Product::class.java.classLoader),
        parcel.readSerializable() as LocalDateTime?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(value, flags)
        parcel.writeString(valueDescription)
        parcel.writeString(policyNumber)
        parcel.writeParcelable(premium, flags)
        parcel.writeSerializable(policyStartDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product = Product(parcel)

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
