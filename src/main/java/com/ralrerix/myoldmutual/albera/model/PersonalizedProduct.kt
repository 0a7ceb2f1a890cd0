/*
 * Landing-card product entry holding a name, an image URL and a details entry id, which can go
 * through kotlinx.serialization or an Android Parcel. writeToParcel and the private creator must
 * use the same field order. Equality and hashing compare all three strings.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import landing.LandingCardContent

@Serializable
class PersonalizedProduct(
    override val name: String,
    override val imageUrl: String,
    val detailsEntryId: String
) : LandingCardContent, Parcelable {
    /**
     * Always null, so cards built from this type never carry description text.
     */
    override val description: String?
        get() = null


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizedProduct> = PersonalizedProductCreator()
    }

    private class PersonalizedProductCreator : Parcelable.Creator<PersonalizedProduct> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them (name, imageUrl,
         * detailsEntryId). The !! makes a null string in the parcel throw rather than build the
         * object.
         */
        override fun createFromParcel(src: Parcel): PersonalizedProduct {
            return PersonalizedProduct(
                src.readString()!!, src.readString()!!, src.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PersonalizedProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(detailsEntryId)
    }

    override fun toString(): String {
        return "PersonalizedProduct(name=$name, imageUrl=$imageUrl, detailsEntryId=$detailsEntryId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalizedProduct) return false

        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (detailsEntryId != other.detailsEntryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + detailsEntryId.hashCode()

        return result
    }

}
