/*
 * Serializable colour with a required start hex value and an optional end value.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class OMColour(
    val startHexValue: String,
    val endHexValue: String? = null,
)
