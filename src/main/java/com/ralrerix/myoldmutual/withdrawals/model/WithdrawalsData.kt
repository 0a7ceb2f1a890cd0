package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

/**
 * Pairs the policy with its screen content; neither field has a default, so decoding requires
 * both.
 */
@Serializable
data class WithdrawalsData(
  @JvmField val policyData: PolicyData,
  val content: WithdrawalsScreenContent
) {
  /** The policy, under the name the withdrawal screens use. */
  val plan: PolicyData get() = policyData
}
