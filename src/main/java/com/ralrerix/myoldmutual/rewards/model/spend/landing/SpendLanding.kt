package com.ralrerix.myoldmutual.rewards.model.spend.landing

import kotlinx.serialization.Serializable

/**
 * Spend Landing data class.
 * Contains a list of [cards] that will be displayed on the Landing Page
 */
@Serializable
data class SpendLanding(
    val cards: List<SpendLandingCard>,
)
