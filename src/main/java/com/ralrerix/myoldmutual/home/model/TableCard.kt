/*
 * One headed card of table rows tied to a product detail tab, parcelable and serializable.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TableCard(
    val type: ProductDetailTab,
    val heading: String,
    val details: List<TableDetail>
) : Parcelable
