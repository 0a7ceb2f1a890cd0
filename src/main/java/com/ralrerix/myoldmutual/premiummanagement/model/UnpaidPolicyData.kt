/*
 * Serializable root payload pairing the unpaid policies with their screen content.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class UnpaidPolicyData(
    val unpaidPolicies: List<UnpaidPolicy>,
    val content: ScreenContent
)
