/*
 * Serializable policy with an outstanding premium; its date field needs a contextual serializer
 * registered at runtime, and its raw date options decode from "availablePaymentDateOptions".
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import com.ralrerix.core.model.OMCurrency
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UnpaidPolicy(
    val policyNumber: String,
    val policyInstance: String,
    val productCode: String?,
    val businessSegment: String,
    @Contextual val nextPaymentDate: OffsetDateTime,
    val productName: String,
    val benefitName: String,
    val unpaidAmount: OMCurrency,
    @SerialName("availablePaymentDateOptions")
    val _availablePaymentDateOptions: List<String>
) {
    /**
     * Transient vars are not decoded, and because they sit in the class body they are left out of
     * equals, hashCode and copy.
     */
    @Transient
    var paymentDateOptions: List<PaymentOption> = listOf()

    @Transient
    var selectedPaymentOption: PaymentOption? = null
}
