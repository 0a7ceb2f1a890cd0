/*
 * Serializable landing state; snapshot defaults to null, so decoding succeeds when input omits it.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class RewardsLanding(
    val isRegistered: Boolean,
    val loyaltyNumber: String?,
    val snapshot: Snapshot? = null
) {
}
