/*
 * Serializable payload for validating claims bank details, carrying bank, branch and account
 * identifiers, the account type, an AVS support flag and an ID number that may be null.
 */
package com.ralrerix.myoldmutual.banking.model

import com.ralrerix.myoldmutual.profile.model.AccountType
import kotlinx.serialization.Serializable

@Serializable
data class ClaimsBankDetailsValidationRequest(
    val supportsAvs: Boolean,
    val bankCode: String,
    val branchCode: String,
    val accountNumber: String,
    val accountType: AccountType,
    val idNumber: String?
)
