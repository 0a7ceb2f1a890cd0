/*
 * Holds one tab of unpersonalized solutions, with its product category, texts, sort order,
 * category names and products, serializable with kotlinx and Parcelable. writeToParcel writes the
 * fields in a fixed order, and the private creator reads them back in exactly that order, so both
 * must change together. The product list is parcelled as a count followed by each product's own
 * data, and is rebuilt by calling UnpersonalizedProduct.CREATOR that many times.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.home.model.ProductCategory
import kotlinx.serialization.Serializable

@Serializable
data class UnpersonalizedSolutionsTab(
        val type: ProductCategory,
        val name: String,
        val greeting: String,
        val greetingMessage: String,
        val order: Int,
        val categories: List<String>,
        val products: List<UnpersonalizedProduct>,
) : Parcelable {

    /** Identifies the tab by its product category. */
    val id: Int get() = type.code

    fun hasCategories(): Boolean = categories.isNotEmpty()

    private class UnpersonalizedSolutionsTabCreator : Parcelable.Creator<UnpersonalizedSolutionsTab> {
        // A null string or list stops with IllegalStateException from checkNotNull, and a type
        // name with no matching ProductCategory constant throws IllegalArgumentException from
        // valueOf.
        override fun createFromParcel(parcel: Parcel) =
                UnpersonalizedSolutionsTab(
                        type = ProductCategory.valueOf(checkNotNull(parcel.readString())),
                        name = checkNotNull(parcel.readString()),
                        greeting = checkNotNull(parcel.readString()),
                        greetingMessage = checkNotNull(parcel.readString()),
                        order = parcel.readInt(),
                        categories = checkNotNull(parcel.createStringArrayList()),
                        products = run {
                            // Size-prefixed list of products, each read through its own creator
                            val size = parcel.readInt()
                            val list = ArrayList<UnpersonalizedProduct>(size)
                            repeat(size) { list.add(UnpersonalizedProduct.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                )

        override fun newArray(size: Int): Array<UnpersonalizedSolutionsTab?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The category goes out by constant name, which the creator's valueOf lookup expects.
        writeString(type.name)
        writeString(name)
        writeString(greeting)
        writeString(greetingMessage)
        writeInt(order)
        writeStringList(categories)
        // The count precedes the products so the reader knows how many to read: a 2 is followed by
        // two product records.
        writeInt(products.size)
        products.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnpersonalizedSolutionsTab> = UnpersonalizedSolutionsTabCreator()
    }
}
