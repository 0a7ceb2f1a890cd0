package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

/**
 * Pairs the policy with its screen content; neither field has a default, so decoding requires
 * both.
 */
@Serializable
data class WithdrawalsData(
  val policyData: PolicyData,
  val content: WithdrawalsScreenContent
)
