/*
 * Pairs a list of previous purchases with a list of network providers in one serializable payload.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata

import com.ralrerix.myoldmutual.rewards.model.spend.common.NetworkProvider
import kotlinx.serialization.Serializable

@Serializable
data class NetworkProvidersLanding(
    val previousPurchases: List<PreviousPurchase>,
    val providers: List<NetworkProvider>
)
