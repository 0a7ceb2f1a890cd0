/*
 * Wraps the products returned for a document upload and makes the list parcelable. Each product is
 * written and read through DocumentProduct's own parcel code, so this layout depends on that
 * class's field order.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DocumentUploadResponse(
    val documentProducts: List<DocumentProduct>
) : Parcelable {
    // The list is written as its size followed by each product
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<DocumentProduct>(size).apply {
                // The size read first decides how many products are read; an empty list is written
                // as 0 and reads back empty.
                repeat(size) {
                    add(DocumentProduct.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the count before the products lets the constructor know how many to read.
        parcel.writeInt(documentProducts.size)
        for (product in documentProducts) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentUploadResponse> {
        override fun createFromParcel(parcel: Parcel): DocumentUploadResponse {
            return DocumentUploadResponse(parcel)
        }

        override fun newArray(size: Int): Array<DocumentUploadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
