/*
 * Serializable payload of a debit order day, a selected account number and a nullable accepted
 * terms version.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBankDetailsRequest(
    val debitOrderDay: String,
    val selectedBankAccountNumber: String,
    val acceptedTermsAndConditionsVersion: Int?
)
