/*
 * Groups one primary solution with a list of further solutions, serializable with kotlinx and
 * passable as a Parcelable. In the parcel, the primary solution comes first, then an int count,
 * then each of the other solutions in list order. The creator reads back that exact sequence, so
 * any change to the layout must be made in both places. Each element is written and read through
 * PersonalizedSolution's own parcel code.
 */
package com.ralrerix.myoldmutual.albera.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PersonalizedSolutions(
    val primarySolution: PersonalizedSolution,
    val otherSolutions: ArrayList<PersonalizedSolution>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        primarySolution.writeToParcel(parcel, flags)
        // The count goes before the elements so the reader knows how many to read; an empty list
        // writes just 0.
        parcel.writeInt(otherSolutions.size)
        for (otherSolution in otherSolutions) {
            otherSolution.writeToParcel(parcel, flags)
        }
    }

    private class PersonalizedSolutionsCreator : Parcelable.Creator<PersonalizedSolutions> {
        override fun createFromParcel(parcel: Parcel): PersonalizedSolutions {
            val primarySolution =
                PersonalizedSolution.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // The capacity is preset to the count read back; a negative count makes this
            // constructor throw IllegalArgumentException.
            val otherSolutions = ArrayList<PersonalizedSolution>(size)
            var i = 0
            // For a count of 3, this reads three solutions in the order they were written; a count
            // of 0 skips the loop and yields an empty list.
            while (i != size) {
                otherSolutions.add(PersonalizedSolution.CREATOR.createFromParcel(parcel))
                i++
            }
            return PersonalizedSolutions(primarySolution, otherSolutions)
        }

        override fun newArray(size: Int): Array<PersonalizedSolutions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizedSolutions> =
            PersonalizedSolutionsCreator()
    }
}
