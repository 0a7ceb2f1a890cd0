/*
 * Bundles the per-page content for the withdrawal screens. Plan selection and close-plan alert
 * data default to null when absent; withdrawalTypePageData is nullable but has no default.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalsScreenContent(
  val implicationsPageData: Implications,
  val reasonsPageData: Reasons,
  val planSelectionPageData: PlanSelectionData? = null,
  val closePlanAlertData: ClosePlanAlertData? = null,
  val documentsPageData: DocumentsData,
  val successScreenData: SuccessScreenData,
  val withdrawalTypePageData: WithdrawalTypeData?
)
