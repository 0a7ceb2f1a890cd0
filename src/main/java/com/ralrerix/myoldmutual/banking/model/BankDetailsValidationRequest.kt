/*
 * Bundles the bank, branch, account number and account type to be validated, plus whether the
 * check is supported.
 */
package com.ralrerix.myoldmutual.banking.model

import com.ralrerix.myoldmutual.profile.model.AccountType
import kotlinx.serialization.Serializable

/**
 * AccountType must itself be serializable for this class to compile.
 */
@Serializable
data class BankDetailsValidationRequest(
    val supportsAvs: Boolean,
    val bankCode: String,
    val branchCode: String,
    val accountNumber: String,
    val accountType: AccountType
)
