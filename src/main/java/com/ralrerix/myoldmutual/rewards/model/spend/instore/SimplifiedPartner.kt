/*
 * Holds a partner's name and image URL, serializable by kotlinx and written into a Parcel as two
 * strings, name first.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedPartner(val name: String, val imageUrl: String): Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SimplifiedPartner> {
            override fun newArray(size: Int) = arrayOfNulls<SimplifiedPartner>(size)
            // Reads the strings in the order they were written; a null string fails the String
            // cast and throws.
            override fun createFromParcel(dest: Parcel) = SimplifiedPartner(
                name = dest.readString() as String,
                imageUrl = dest.readString() as String
            )
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
    }
}
