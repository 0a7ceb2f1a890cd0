/*
 * Immutable serializable record of one wallet voucher, with its partner, name, number, expiry date
 * and optional original and remaining amounts.
 */
package com.ralrerix.myoldmutual.rewards.model.wallet

import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SimplifiedPartner
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class WalletVoucher(
    val partner: SimplifiedPartner,
    val name: String,
    val number: String,
    @Contextual val expiryDate: LocalDate,
    val originalValue: OMCurrency?,
    val remainingValue: OMCurrency?
)
