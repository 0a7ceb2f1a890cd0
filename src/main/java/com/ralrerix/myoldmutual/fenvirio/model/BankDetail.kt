/*
 * Serializable record of one bank account: number, bank code, branch code and account type.
 */
package com.ralrerix.myoldmutual.fenvirio.model

@kotlinx.serialization.Serializable
data class BankDetail (
    val accountNumber: String,
    val bankCode: String,
    val universalBranchCode: String,
    val accountType: String
)
