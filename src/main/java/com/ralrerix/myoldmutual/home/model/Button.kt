/*
 * Button model that kotlinx serialization can encode and that hand-written Parcelable code can
 * pass through Android Parcels. writeToParcel and CREATOR must handle the fields in the same
 * order, because a Parcel carries no field names.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Button(
    val priority: Int,
    val imageUrl: String,
    val title: String,
    val type: ButtonType,
    val visibility: HomeSectionVisibility,
    val enabled: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(priority)
        out.writeString(imageUrl)
        out.writeString(title)
        // Enums travel as their names, and createFromParcel rebuilds them with valueOf, which
        // throws if the name is not a constant of the reading enum.
        out.writeString(type.name)
        out.writeString(visibility.name)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(
                    priority = parcel.readInt(),
                    imageUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    type = ButtonType.valueOf(parcel.readString()!!),
                    visibility = HomeSectionVisibility.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }
}
