/*
 * Holds an adviser's full name and initials, which can be parcelled and serialized.
 */
package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AdviserCard(
    val fullName: String,
    val initials: String
) : Parcelable {
    /**
     * Mirrors fullName. It has no backing field, so parceling and serialization skip it.
     */
    val adviserName: String get() = fullName
}
