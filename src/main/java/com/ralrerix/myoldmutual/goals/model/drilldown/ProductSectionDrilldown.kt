/*
 * Groups a section's total cover with its products, rewards nudge, info tip and optional title and
 * description, serializable by both kotlinx and Parcel. The parcel holds total cover, product
 * count, each product, nudge, tip, title, then description, and the constructor must read them in
 * that order.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class ProductSectionDrilldown(
    val totalCover: OMCurrency,
    val products: List<Product>,
    val rewardsNudge: GoalsRewardsNudge,
    val infoTip: InfoTip,
    val title: String? = null,
    val description: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<OMCurrency>(ProductSectionDrilldown::class.java.classLoader)!!,
        // Products are stored as a count followed by each product's own parcel data
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<Product>(size)
            repeat(size) { list.add(Product.CREATOR.createFromParcel(parcel)) }
            list
        },
        GoalsRewardsNudge.CREATOR.createFromParcel(parcel),
        InfoTip.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(totalCover, flags)
        // Products are written inline with no class name, so reading must call Product.CREATOR
        // directly; an empty list writes a count of 0 and reads back empty.
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
        // Nudge and tip are also written inline, so each is read back through its own CREATOR.
        rewardsNudge.writeToParcel(parcel, flags)
        infoTip.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductSectionDrilldown> {
        override fun createFromParcel(parcel: Parcel): ProductSectionDrilldown {
            return ProductSectionDrilldown(parcel)
        }

        override fun newArray(size: Int): Array<ProductSectionDrilldown?> {
            return arrayOfNulls(size)
        }
    }

}
