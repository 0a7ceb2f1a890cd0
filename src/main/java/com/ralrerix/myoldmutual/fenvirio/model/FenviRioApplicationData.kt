/*
 * Holds mutable, serializable application state; every constructor argument has an empty or null
 * default, so an instance can be created blank and filled in step by step.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.model.BasicInputOption
import kotlinx.serialization.Serializable

@Serializable
class FenviRioApplicationData(
    var quoteNumber: String? = null,
    val coveredMembers: MutableList<CoveredMember> = mutableListOf(),
    val beneficiaries: MutableList<Beneficiary> = mutableListOf(),
    val paymentDetails: PaymentDetails = PaymentDetails()
) {
    /**
     * All four fields start null and stay null until set.
     */
    @Serializable
    data class PaymentDetails(
        var bank: BankInputOption? = null,
        var accountNumber: String? = null,
        var accountType: BasicInputOption? = null,
        var debitOrderDate: BasicInputOption? = null,
    )
}
