/*
 * Serializable home-view model pairing a Solution with its currency, snapshot groups and a partial
 * flag.
 */
package com.ralrerix.myoldmutual.home.model

import com.ralrerix.core.model.CurrencyCode
import kotlinx.serialization.Serializable

@Serializable
data class HomeViewSolution(
    val solution: Solution,
    @Serializable(with = CurrencyCode.CurrencyCodeSerializer::class)
    val currencyCode: CurrencyCode = CurrencyCode.ZAR,
    val snapshotGroups: List<ProductSnapshotGroup> = emptyList(),
    val isSolutionPartial: Boolean = false,
)
