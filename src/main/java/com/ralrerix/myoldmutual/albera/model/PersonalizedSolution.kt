/*
 * Landing-card content for a personalized solution: a description, two image URLs, greeting lines,
 * a list of PersonalizedProduct entries and an optional nudge. It parcels itself by writing six
 * strings, then the product count and each product's own parcel data, then a 0/1 flag and, when
 * the flag is 1, the nudge. The creator reads back that same sequence. Equality and hashing cover
 * every field, and the nudge is compared as a nullable value.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrerix.myoldmutual.nudge.model.NudgeContent
import kotlinx.serialization.Serializable
import landing.LandingCardContent

@Serializable
class PersonalizedSolution(
    val type: String,
    override val description: String,
    override val imageUrl: String,
    val squareImageUrl: String,
    val greeting: String,
    val greetingMessage: String,
    val products: ArrayList<PersonalizedProduct>,
    val nudge: NudgeContent? = null
) : LandingCardContent, Parcelable {
    /**
     * The card name comes from the type field; the class has no separate name.
     */
    override val name: String
        get() = type


    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizedSolution> = PersonalizedSolutionCreator()
    }

    private class PersonalizedSolutionCreator : Parcelable.Creator<PersonalizedSolution> {
        /**
         * Reads products by repeating PersonalizedProduct.CREATOR as many times as the count
         * written before them, so a count of 2 consumes two product records. A flag of 0 gives a
         * null nudge, and any other value reads a NudgeContent.
         */
        override fun createFromParcel(src: Parcel): PersonalizedSolution {
            return PersonalizedSolution(
                src.readString()!!, src.readString()!!, src.readString()!!, src.readString()!!,
                src.readString()!!, src.readString()!!, ArrayList<PersonalizedProduct>().also { li ->
                    repeat(src.readInt()) { li.add(PersonalizedProduct.CREATOR.createFromParcel(src)) }
                },
                when(src.readInt()) {
                    0 -> null
                    else -> NudgeContent.CREATOR.createFromParcel(src)
                }
            )
        }

        override fun newArray(size: Int): Array<PersonalizedSolution?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(squareImageUrl)
        dest.writeString(greeting)
        dest.writeString(greetingMessage)
        // The count must come before the products so the creator knows how many records to read.
        dest.writeInt(products.size)
        products.forEach { it.writeToParcel(dest, flags) }

        // nudge?.also writes the flag 1 only when a nudge is present and then returns it. A null
        // nudge therefore gets flag 0 and nothing more, while a present nudge gets 1 followed by
        // its own data.
        if (nudge?.also { dest.writeInt(1) } == null)
            dest.writeInt(0)
        else
            nudge.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "PersonalizedSolution(type=$type, description=$description, imageUrl=$imageUrl, squareImageUrl=$squareImageUrl, greeting=$greeting, greetingMessage=$greetingMessage, products=$products, nudge=$nudge)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalizedSolution) return false

        if (type != other.type) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (squareImageUrl != other.squareImageUrl) return false
        if (greeting != other.greeting) return false
        if (greetingMessage != other.greetingMessage) return false
        if (products != other.products) return false
        if (nudge != other.nudge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + squareImageUrl.hashCode()
        result = result * 31 + greeting.hashCode()
        result = result * 31 + greetingMessage.hashCode()
        result = result * 31 + products.hashCode()
        result = result * 31 + (nudge?.hashCode() ?: 0)

        return result
    }
}
