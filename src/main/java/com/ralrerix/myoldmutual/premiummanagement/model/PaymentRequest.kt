/*
 * Serializable wrapper around a list of payment instructions, which may be empty.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest(val paymentInstructions: List<PaymentInstruction>)
