package app.documents

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.identity.AttachmentInfo
import com.ralrerix.myoldmutual.profile.model.DocumentType

/**
 * A file (as a [Uri]) together with its document [type] and an optional [productId].
 */
data class DocumentFile(
    val uri: Uri,
    val type: DocumentType,
    val productId: String?
) : Parcelable {

    /**
     * @return File name built from the lowercased type, the product id if present and the
     * lowercased file extension.
     */
    fun buildFileName(context: Context): String {
        val info = AttachmentInfo(uri, context)
        return if (productId != null) {
            "${type.name.lowercase()}$productId.${info.extension?.lowercase()}"
        } else {
            "${type.name.lowercase()}.${info.extension?.lowercase()}"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeString(type.name)
        out.writeString(productId)
    }

    companion object CREATOR : Parcelable.Creator<DocumentFile> {

        override fun createFromParcel(parcel: Parcel): DocumentFile = DocumentFile(
            uri = parcel.readParcelable(DocumentFile::class.java.classLoader)!!,
            type = DocumentType.valueOf(parcel.readString()!!),
            productId = parcel.readString()
        )

        override fun newArray(size: Int): Array<DocumentFile?> = arrayOfNulls(size)
    }
}
