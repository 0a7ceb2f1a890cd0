/*
 * Carries an in-store partners section as a kotlinx-serializable, Android Parcelable value.
 * writeToParcel writes the heading, the subtitle, the partner count and then each partner. CREATOR
 * reads them in that order through SimplifiedPartner's CREATOR, so both sides must change
 * together.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PartnersSection(val heading: String, val subtitle: String, val partners: List<SimplifiedPartner>): Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PartnersSection> {
            override fun newArray(size: Int) = arrayOfNulls<PartnersSection>(size)
            override fun createFromParcel(dest: Parcel) = PartnersSection(
                heading = dest.readString() as String,
                subtitle = dest.readString() as String,
                partners = run {
                    // Partners are written as a count followed by each partner
                    val count = dest.readInt()
                    val list = ArrayList<SimplifiedPartner>(count)
                    for (index in 0 until count) {
                        list.add(SimplifiedPartner.CREATOR.createFromParcel(dest))
                    }
                    list
                }
            )

        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        dest.writeString(subtitle)
        // Partners have no end marker, so createFromParcel relies on this count: writing two
        // partners here makes the reader loop exactly twice.
        dest.writeInt(partners.size)
        for (partner in partners) {
            partner.writeToParcel(dest, flags)
        }
    }
}
