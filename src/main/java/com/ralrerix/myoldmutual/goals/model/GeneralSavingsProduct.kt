/*
 * Pairs a savings product's name with the DetailItem content shown for it.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcelable
import com.ralrerix.myoldmutual.goals.model.drilldown.DetailItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GeneralSavingsProduct(
    val productName: String,
    val content: DetailItem,
) : Parcelable
