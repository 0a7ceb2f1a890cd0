/*
 * Holds a primary product snapshot group, an optional secondary group, a status and an optional
 * note, and writes its Parcelable form by hand. writeToParcel and createFromParcel must agree on
 * field order: primary, presence int, secondary if present, status, note.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Snapshot(
    val primary: ProductSnapshotGroup,
    val secondary: ProductSnapshotGroup? = null,
    val status: Status,
    val note: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        primary.writeToParcel(out, flags)
        // A leading int flags whether the optional secondary group follows
        if (secondary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            secondary.writeToParcel(out, flags)
        }
        status.writeToParcel(out, flags)
        out.writeString(note)
    }

    companion object CREATOR : Parcelable.Creator<Snapshot> {

        override fun createFromParcel(parcel: Parcel): Snapshot {
            // Named arguments are evaluated in the order written, so reads follow the write order,
            // with the secondary flag read right after primary.
            return Snapshot(
                primary = parcelableCreator<ProductSnapshotGroup>().createFromParcel(parcel),
                secondary = if (parcel.readInt() == 0) null else parcelableCreator<ProductSnapshotGroup>().createFromParcel(parcel),
                status = parcelableCreator<Status>().createFromParcel(parcel),
                note = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Snapshot?> = arrayOfNulls(size)
    }
}
