/*
 * Serializable heading and body text for a plan selection page.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class PlanSelectionData(
    val heading: String,
    val body: String,
)
