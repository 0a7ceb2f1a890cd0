/*
 * Carries the four bank account fields sent for validation, all as plain strings.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateBankDetailsRequest(
    val accountNumber: String,
    val accountTypeCode: String,
    val bankCode: String,
    val branchCode: String
)
