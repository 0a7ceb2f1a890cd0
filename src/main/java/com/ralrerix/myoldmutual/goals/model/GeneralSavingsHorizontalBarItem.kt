/*
 * Holds one horizontal bar's data: its DetailItem content, a colour kept as a string and a Double
 * percentage.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcelable
import com.ralrerix.myoldmutual.goals.model.drilldown.DetailItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GeneralSavingsHorizontalBarItem(
    val content: DetailItem,
    val barColour: String,
    val barPercentage: Double,
) : Parcelable
