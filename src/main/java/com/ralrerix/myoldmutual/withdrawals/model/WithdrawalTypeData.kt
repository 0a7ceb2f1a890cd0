/*
 * Gives a serializable heading with banner text that may be null.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalTypeData(
    val heading: String,
    val bannerContent: String?,
)
