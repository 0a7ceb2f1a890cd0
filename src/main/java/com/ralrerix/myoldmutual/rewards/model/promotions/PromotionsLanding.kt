/*
 * Landing payload holding a message plus the promotion cards to show.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class PromotionsLanding(
    val message: String,
    val promotions: List<PromotionCard>
)
