/*
 * Serializable payload pairing a policy and product with a terms version and beneficiary changes
 * split into update, addition and deletion lists.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import kotlinx.serialization.Serializable

@Serializable
data class TransactionRequest(
    val termsAcceptedVersion: String,
    val policyNumber: String,
    val productId: String,
    val updates: List<Beneficiary>,
    val additions: List<Beneficiary>,
    val deletions: List<Beneficiary>
)
