package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Drilldown model for a single product.
 *
 * - [snapshot]: main summary block.
 * - [details]: additional summary blocks.
 * - [funds]: fund entries.
 * - [tables]: table sections.
 * - [lists]: list sections.
 */
@Parcelize
@Serializable
data class ProductDrilldown(
    val name: String,
    val policyNumber: String,
    val productId: Long?,
    val snapshot: Snapshot,
    val details: List<Detail>,
    val funds: List<Fund>,
    val tables: List<TableSection>,
    val lists: List<Section>,
    val bankDetails: BankDetailsTableCard? = null
) : Parcelable
