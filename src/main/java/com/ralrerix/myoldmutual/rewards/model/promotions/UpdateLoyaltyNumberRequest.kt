/*
 * Pairs a program id with a loyalty number; neither field has a default.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLoyaltyNumberRequest(
    val programId : Int,
    val loyaltyNumber : String
)
