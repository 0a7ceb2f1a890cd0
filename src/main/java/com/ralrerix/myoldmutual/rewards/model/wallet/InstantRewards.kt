/*
 * Bundles the instant rewards card, its vouchers and two text strings into one serializable
 * payload.
 */
package com.ralrerix.myoldmutual.rewards.model.wallet

import kotlinx.serialization.Serializable

@Serializable
data class InstantRewards(
    val cardData: InstantRewardsCard,
    val rewards: List<InstantRewardVoucher>,
    val voucherButtonText: String,
    val cellphoneNumberValidationNote: String
)
