package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Group of assumptions under a shared title.
 */
@Parcelize
@Serializable
data class AssumptionsSection(
    val title: String,
    val assumptions: List<DetailItem>
) : Parcelable
