/*
 * Carries what the contract details action sheet shows and logs, and the ids its account removal
 * passes on.
 */
package app.budgeting.contract

data class BudgetingActionSheetContentWrapper(
    val providerLogoUrl: String?,
    val menuTitle: String,
    val profileId: String?,
    val accountLoginId: String?,
    val accountId: String,
    val providerName: String?,
    val serviceProviderId: String?,
    val solutionType: String
)
