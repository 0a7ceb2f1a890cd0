/*
 * Holds a donation landing message and its charity list for kotlinx serialization.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.donate

import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.Charity
import kotlinx.serialization.Serializable

@Serializable
data class DonationLanding(val message:String, val charities:List<Charity>)
