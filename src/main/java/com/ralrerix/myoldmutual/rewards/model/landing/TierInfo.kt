/*
 * Serializable details for one tier: its number, benefits, qualifying needs and two optional
 * cards.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class TierInfo(
    val tierNumber: Int,
    val benefits: List<Benefit>,
    val qualifyingNeeds: List<QualifyingNeed>,
    val financialNeedsCard: TierCardInfo?,
    val tierUpCard: TierCardInfo?
)
