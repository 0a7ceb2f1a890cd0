/*
 * Holds a greeting, a greeting message and the personalized solutions, and can be serialized with
 * kotlinx or passed between Android components as a Parcelable. writeToParcel writes the two
 * strings and then hands the parcel to the solutions' own writer. The creator reads the same
 * fields in the same order, so the write and read sequences must change together.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PersonalizedAlbeRa(
    val greeting: String,
    val greetingMessage: String,
    val solutions: PersonalizedSolutions,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(greeting)
        parcel.writeString(greetingMessage)
        solutions.writeToParcel(parcel, flags)
    }

    private class PersonalizedAlbeRaCreator : Parcelable.Creator<PersonalizedAlbeRa> {
        override fun createFromParcel(parcel: Parcel): PersonalizedAlbeRa {
            // The !! throws if a null comes back where a string is expected, which happens when
            // the read order drifts from the write order.
            val greeting = parcel.readString()!!
            val greetingMessage = parcel.readString()!!
            val solutions = PersonalizedSolutions.CREATOR.createFromParcel(parcel)
            return PersonalizedAlbeRa(greeting, greetingMessage, solutions)
        }

        override fun newArray(size: Int): Array<PersonalizedAlbeRa?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizedAlbeRa> =
            PersonalizedAlbeRaCreator()
    }
}
