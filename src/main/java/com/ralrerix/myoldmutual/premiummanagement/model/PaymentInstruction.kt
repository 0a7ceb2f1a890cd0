/*
 * Serializable record of one policy's payment details, where only the product code may be null.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentInstruction(
    val policyNumber: String,
    val policyInstance: String,
    val productCode: String?,
    val businessSegment: String,
    @Contextual
    val nextPaymentDate: OffsetDateTime,
    val paymentDateOption: String
)
