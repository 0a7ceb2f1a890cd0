/*
 * Holds one instant reward voucher as a kotlinx serializable value, linking a partner to its texts
 * and product code.
 */
package com.ralrerix.myoldmutual.rewards.model.wallet

import com.ralrerix.myoldmutual.rewards.model.spend.instore.SimplifiedPartner
import kotlinx.serialization.Serializable

/**
 * Instructions and terms may be null.
 */
@Serializable
data class InstantRewardVoucher(
    val partner: SimplifiedPartner,
    val name: String,
    val message: String,
    val redemptionInstructions: String?,
    val termsAndConditions: String?,
    val productCode: String,
    val isAirtimeOrData: Boolean
)
