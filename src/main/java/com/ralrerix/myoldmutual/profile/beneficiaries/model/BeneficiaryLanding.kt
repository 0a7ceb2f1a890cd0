/*
 * Serializable landing payload that groups partial beneficiaries by product and portfolio; the
 * portfolio list and transaction flag fall back to defaults when absent from JSON.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import kotlinx.serialization.Serializable

@Serializable
data class BeneficiaryLanding(
    val productBeneficiaries: List<PartialBeneficiary>,
    val portfolioBeneficiaries: List<PartialBeneficiary>? = null,
    val hasActiveTransactions: Boolean = false,
)
