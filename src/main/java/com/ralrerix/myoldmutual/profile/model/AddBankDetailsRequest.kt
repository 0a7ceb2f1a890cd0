/*
 * Serializable request pairing bank account and debit-order details with the accepted
 * terms-and-conditions version number.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class AddBankDetailsRequest(
    val bankCode: String,
    val branchCode: String,
    val accountNumber: String,
    val accountTypeCode: String,
    val debitOrderDay: String,
    val acceptedTermsAndConditionsVersion: Int
)
