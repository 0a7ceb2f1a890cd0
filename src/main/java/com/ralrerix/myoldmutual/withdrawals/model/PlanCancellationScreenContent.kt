/*
 * Serializable content for each page of a plan cancellation flow; plan selection data is optional
 * and defaults to null.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class PlanCancellationScreenContent(
    val implicationsPageData: Implications,
    val reasonsPageData: Reasons,
    val planSelectionPageData: PlanSelectionData? = null,
    val documentsPageData: DocumentsData,
    val successScreenData: SuccessScreenData
)
