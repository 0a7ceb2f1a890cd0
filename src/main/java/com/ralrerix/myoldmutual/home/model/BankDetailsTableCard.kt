/*
 * Pairs a product detail tab's heading and table rows with its bank drilldown data and a flag for
 * whether editing is allowed.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BankDetailsTableCard(
    val type: ProductDetailTab,
    val heading: String,
    val details: List<TableDetail>,
    val drilldown: BankDrilldown,
    val canEdit: Boolean
) : Parcelable
