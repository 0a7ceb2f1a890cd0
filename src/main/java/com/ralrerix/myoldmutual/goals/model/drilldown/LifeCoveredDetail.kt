/*
 * Holds a name, a currency amount, a text describing that amount and a Product, and copies them to
 * and from an Android Parcel; @Serializable also lets kotlinx.serialization encode it.
 * writeToParcel and CREATOR must handle the four fields in the same order, because a Parcel stores
 * no field names.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class LifeCoveredDetail(
    val name: String,
    val value: OMCurrency,
    val valueDescription: String,
    val product: Product
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifeCoveredDetail> =
            object : Parcelable.Creator<LifeCoveredDetail> {
                // Reads fields in the order writeToParcel wrote them. If a string comes back null,
                // !! throws instead of building a detail with missing text.
                override fun createFromParcel(source: Parcel): LifeCoveredDetail {
                    return LifeCoveredDetail(
                        name = source.readString()!!,
                        value = source.readParcelable(LifeCoveredDetail::class.java.classLoader)!!,
                        valueDescription = source.readString()!!,
                        product = Product.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<LifeCoveredDetail?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeParcelable(value, flags)
            writeString(valueDescription)
            // Product is written inline with no presence flag, so createFromParcel always reads
            // one back.
            product.writeToParcel(dest, flags)
        }
    }
}
