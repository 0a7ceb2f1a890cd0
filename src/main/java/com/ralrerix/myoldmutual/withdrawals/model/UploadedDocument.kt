/*
 * Records a file's name and error flag, with an optional local DocumentFile that goes through
 * parceling but is skipped by kotlinx serialization, so a decoded object always has a null
 * localFile. writeToParcel and createFromParcel must keep the same order: the name, the flag as an
 * int, and then a presence marker followed by the file's own parcel data.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import app.documents.DocumentFile
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UploadedDocument(
    val name: String,
    val hasError: Boolean,
    @Transient var localFile: DocumentFile? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadedDocument> =
            object : Parcelable.Creator<UploadedDocument> {
                override fun createFromParcel(parcel: Parcel): UploadedDocument {
                    // A marker of 0 means no file was written; any other value passes the parcel
                    // to DocumentFile.CREATOR to read the remaining data.
                    return UploadedDocument(
                        name = parcel.readString()!!,
                        hasError = parcel.readInt() != 0,
                        localFile = if (parcel.readInt() == 0) null else DocumentFile.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<UploadedDocument?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The flag is written as 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (hasError) 1 else 0)
        if (localFile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            localFile!!.writeToParcel(out, flags)
        }
    }
}
