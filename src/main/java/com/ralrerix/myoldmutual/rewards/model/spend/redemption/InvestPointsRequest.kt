/*
 * Serializable payload carrying points, a product code and an encrypted account number for an
 * investment.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import kotlinx.serialization.Serializable

@Serializable
data class InvestPointsRequest(
    val points: Long,
    val productCode: String,
    val encryptedAccountNumber: String
)
