/*
 * Serializable application payload pairing a quote number and total premium with covered members,
 * beneficiaries and payment details.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Because totalPremium is Contextual, the serializers module must register a BigDecimal
 * serializer.
 */
@Serializable
data class FenviRioApplicationRequest(
    val quoteNumber: String,
    @Contextual val totalPremium: BigDecimal,
    val coveredMembers: List<CoveredMember>,
    val beneficiaries: List<Beneficiary>,
    val paymentInformation: PaymentInformation
)
