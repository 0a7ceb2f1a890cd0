package com.ralrerix.myoldmutual.goals.model.drilldown

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** Value/description pair. */
@Parcelize
@Serializable
data class DetailItem(
    val value: String,
    val description: String
) : Parcelable
