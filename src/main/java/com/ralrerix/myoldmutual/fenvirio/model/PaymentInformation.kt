/*
 * Serializable payment setup: a debit order date code plus bank details.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentInformation(
    val debitOrderDateCode: String,
    val bankDetails: BankDetail
)
