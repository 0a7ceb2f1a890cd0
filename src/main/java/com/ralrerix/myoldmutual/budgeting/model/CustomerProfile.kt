package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

/**
 * profileId may be null; linkedAccounts must be present, though it may be empty.
 */
@Serializable
data class CustomerProfile(
    val profileId: String?,
    val hasAcceptedLatestTermsAndConditions: Boolean,
    val linkedAccounts: List<AccountStatus>,
)
