/*
 * Models the reply to a redemption; every field is nullable and defaults to null, so a reply
 * missing any key still decodes.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.core.model.OMRewards
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding expiryDate needs a LocalDateTime serializer registered contextually, and a null
 * isWiGroupVoucher makes hasQrVoucher false.
 */
@Serializable
data class RedemptionResponse(
    val error: RedemptionError? = null,
    val newPointsBalance: OMRewards? = null,
    val newMonetaryValue: OMCurrency? = null,
    val message: String? = null,
    val voucherNumbers: List<String>? = null,
    @Contextual val expiryDate: LocalDateTime? = null,
    val isWiGroupVoucher: Boolean? = null,
    val voucherGroup: VoucherGroup? = null,
    val status: RedemptionStatus? = null,
) {
    /** A WiGroup voucher is redeemed by scanning its QR code. */
    val hasQrVoucher: Boolean get() = isWiGroupVoucher == true
}
