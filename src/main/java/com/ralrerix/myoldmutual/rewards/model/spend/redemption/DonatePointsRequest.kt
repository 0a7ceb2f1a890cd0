/*
 * Serializable payload with a charity code, points and quantity for a donation.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import kotlinx.serialization.Serializable

@Serializable
data class DonatePointsRequest(
    val charityCode: String,
    val points: Long,
    val quantity: Int
)
