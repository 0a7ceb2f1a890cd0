/*
 * Serializable wallet section holding a label and message alongside a list of vouchers.
 */
package com.ralrerix.myoldmutual.rewards.model.wallet

import kotlinx.serialization.Serializable

@Serializable
data class Wallet(
    val label: String,
    val message: String,
    val vouchers: List<WalletVoucher>
)
