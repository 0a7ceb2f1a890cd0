/*
 * Serializable customer profile: an optional id, the latest-terms acceptance flag and each linked
 * account's status, with getters that return the same values under other names.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerProfile(
    val profileId: String?,
    val hasAcceptedLatestTermsAndConditions: Boolean,
    val linkedAccounts: List<AccountStatus>,
) {
    // The same values under the names the home screen reads.
    val id: String? get() = profileId
    val accounts: List<AccountStatus> get() = linkedAccounts
    val hasAcceptedTerms: Boolean get() = hasAcceptedLatestTermsAndConditions
    /**
     * Reads the same terms flag as hasAcceptedTerms, so both always agree.
     */
    val isLifestyleBudgetingOfferAccepted: Boolean get() = hasAcceptedLatestTermsAndConditions
}
