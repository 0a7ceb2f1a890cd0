/*
 * Holds one network provider and its offerings so it can be serialized with kotlinx and passed
 * between Android components as a Parcelable. writeToParcel writes code, name and imageUrl, then
 * the offering count, then each offering. CREATOR reads the same fields back in that same order.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.common

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.Offering
import kotlinx.serialization.Serializable
import app.rewards.offering.SpendOffering

@Serializable
data class NetworkProvider(
    val code: String,
    override val name: String,
    val imageUrl: String,
    val offerings: List<Offering>,
) : SpendOffering(), Parcelable {

    /**
     * Returns the first offering of the given type and throws NoSuchElementException if none
     * matches, so callers may only ask for types the list holds.
     */
    fun findOffering(type: Offering.OfferingType) = offerings.first { it.type == type }
    /**
     * The SpendOffering id is the provider code, so two providers with the same code share an id.
     */
    override val id get() = code

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkProvider> = object : Parcelable.Creator<NetworkProvider> {
            override fun createFromParcel(parcel: Parcel): NetworkProvider {
                // Reads must follow the order used in writeToParcel exactly; a null string throws
                // through !!.
                val code = parcel.readString()!!
                val name = parcel.readString()!!
                val imageUrl = parcel.readString()!!
                // Offerings are written as a count followed by each entry
                val count = parcel.readInt()
                val offerings = ArrayList<Offering>(count)
                repeat(count) { offerings.add(Offering.CREATOR.createFromParcel(parcel)) }
                return NetworkProvider(code, name, imageUrl, offerings)
            }

            override fun newArray(size: Int): Array<NetworkProvider?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeInt(offerings.size)
        for (offering in offerings) {
            offering.writeToParcel(dest, flags)
        }
    }
}
