/*
 * Serializable content for the invest-points landing screen: heading, description, selectable
 * investment accounts and upsell cards.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.invest

import com.ralrerix.myoldmutual.rewards.model.landing.UpsellCard
import kotlinx.serialization.Serializable

@Serializable
data class InvestPointsLanding(
    val heading: String,
    val description: String,
    val accounts: List<InvestmentAccount>,
    val upsellCards: List<UpsellCard>,
)
