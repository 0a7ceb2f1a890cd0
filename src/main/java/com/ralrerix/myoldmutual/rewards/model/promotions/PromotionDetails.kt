/*
 * Pairs an offer code with its ordered list of polymorphic page components.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class PromotionDetails(
    val offerCode: String,
    val content: List<PromotionContent>
)
