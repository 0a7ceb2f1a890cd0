/*
 * Body of a voucher redemption call, with monetaryValue needing a contextual BigDecimal serializer
 * and amount defaulting to one.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.redemption

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VoucherRedemptionRequest(
    val productCode: String,
    val cellphoneNumber: String?,
    @Contextual val monetaryValue: BigDecimal? = null,
    val amount: Int = 1,
)
