/*
 * Groups table cards under one heading; the card list keeps its given order.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TableSection(
    val heading: String,
    val cards: List<TableCard>
) : Parcelable
