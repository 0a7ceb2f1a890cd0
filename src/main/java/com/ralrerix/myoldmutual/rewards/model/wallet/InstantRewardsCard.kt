/*
 * Serializable pair of a message and button text for the instant rewards card.
 */
package com.ralrerix.myoldmutual.rewards.model.wallet

import kotlinx.serialization.Serializable

@Serializable
data class InstantRewardsCard(
    val message: String,
    val buttonText: String
)
