/*
 * Models legal text as three kinds of item (paragraph, section heading and part heading), each
 * carrying its text, and makes each one Parcelable by hand. Each subclass writes its fields in a
 * fixed order, and its CREATOR reads them back in the same order. Booleans travel as ints, and the
 * leading string must be non-null or the !! in createFromParcel throws.
 */
package legal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed class LegalText : Parcelable {
    abstract val text: String

    /**
     * bold makes LegalTextAdapter use view type 3, the final-paragraph layout. spaced false hides
     * the row's bottom pattern. spaced is a var, so it can change after the item is built.
     */
    class Paragraph(override val text: String, val bold: Boolean = false, var spaced: Boolean = true) :
        LegalText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            // 1 stands for true and 0 for false. The write order must stay text, then bold, then
            // spaced, because createFromParcel reads positionally.
            dest.writeInt(1.takeIf { bold } ?: 0)
            dest.writeInt(1.takeIf { spaced } ?: 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Paragraph> {
                override fun newArray(size: Int): Array<Paragraph?> = arrayOfNulls<Paragraph?>(size)

                // The two ints are read in the order they were written, bold then spaced, and any
                // nonzero value counts as true.
                override fun createFromParcel(parcel: Parcel): Paragraph = Paragraph(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
        }
    }

    class SectionHeading(override val text: String) : LegalText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SectionHeading> {
                override fun newArray(size: Int): Array<SectionHeading?> = arrayOfNulls<SectionHeading?>(size)

                override fun createFromParcel(parcel: Parcel): SectionHeading = SectionHeading(parcel.readString()!!)
            }
        }
    }

    class PartHeading(override val text: String) : LegalText() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PartHeading> {
                override fun newArray(size: Int): Array<PartHeading?> = arrayOfNulls<PartHeading?>(size)

                override fun createFromParcel(parcel: Parcel): PartHeading = PartHeading(parcel.readString()!!)
            }
        }
    }
}
