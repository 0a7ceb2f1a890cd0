/*
 * Serializable pairing of policy data with the plan cancellation screen content.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class PlanCancellationData(
    val policyData: PolicyData,
    val content: PlanCancellationScreenContent
)
