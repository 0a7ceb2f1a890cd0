/*
 * Serializable plan bundling its details, rate list and cover amount options.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class Plan(
    val details: PlanDetails,
    val rates: List<Rate>,
    val coverAmountOptions: CoverAmountOptions
)
