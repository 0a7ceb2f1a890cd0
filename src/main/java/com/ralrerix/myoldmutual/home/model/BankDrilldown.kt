/*
 * Gathers a contract's debit order day, current bank account and other accounts, with its policy
 * number.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BankDrilldown(
    val productId: String,
    val contractId: String,
    val debitOrderDay: String,
    val currentBankAccount: BankAccount,
    val otherBankAccounts: List<BankAccount>,
    val policyNumber: String,
    @JvmField val associatedBenefits: List<String>
) : Parcelable
