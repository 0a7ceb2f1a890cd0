/*
 * Serializable record of one product-category need and whether the user has it.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class QualifyingNeed(
    val productCategory: String,
    val name: String,
    val userHasNeed: Boolean
)
