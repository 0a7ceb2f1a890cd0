/*
 * Holds one product's three optional uploaded documents and derives from them the list to show,
 * the files to attach and the status checks. getDocuments drops absent documents, and
 * getAttachments and isPending build on its result. The class is serializable through kotlinx and
 * also parcelable by hand, so the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import app.documents.DocumentFile
import kotlinx.serialization.Serializable
import app.common.orFalse

@Serializable
data class DocumentProduct(
    val productId: String,
    val proofOfGuardianship: UploadedDocument?,
    val bankStatement: UploadedDocument?,
    val cessionLetter: UploadedDocument?,
    val serviceRequestId: String? = null
) : Parcelable {
    /**
     * Keeps the fixed order guardianship, bank statement, cession letter, skipping nulls, so an
     * empty list means no documents were given.
     */
    fun getDocuments(): List<UploadedDocument> {
        return listOfNotNull(proofOfGuardianship, bankStatement, cessionLetter)
    }

    /**
     * Documents without a local file add nothing, so two documents with only one file chosen give
     * one attachment.
     */
    fun getAttachments(): List<DocumentFile> {
        return getDocuments().mapNotNull {
            it.localFile
        }
    }

    /** True while one of its documents has no file chosen or was flagged by the server. */
    fun isPending(): Boolean = getDocuments().any { it.localFile == null || it.hasError }

    /**
     * Unlike isPending, a document with no file chosen does not count here; only a set hasError
     * flag does.
     */
    fun hasFlaggedDocument(): Boolean {
        return listOf(proofOfGuardianship, bankStatement, cessionLetter).any { it?.hasError.orFalse() }
    }

    // Each optional document is preceded by a presence flag (0 = absent, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else UploadedDocument.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UploadedDocument.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UploadedDocument.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    /**
     * Writes productId, then a presence flag and the fields for each document, then
     * serviceRequestId; any change in this order shifts every later field when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        if (proofOfGuardianship == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            proofOfGuardianship.writeToParcel(parcel, flags)
        }
        if (bankStatement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankStatement.writeToParcel(parcel, flags)
        }
        if (cessionLetter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cessionLetter.writeToParcel(parcel, flags)
        }
        parcel.writeString(serviceRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs,
     * and DocumentUploadResponse uses it to read nested products.
     */
    companion object CREATOR : Parcelable.Creator<DocumentProduct> {
        override fun createFromParcel(parcel: Parcel): DocumentProduct {
            return DocumentProduct(parcel)
        }

        override fun newArray(size: Int): Array<DocumentProduct?> {
            return arrayOfNulls(size)
        }
    }
}
