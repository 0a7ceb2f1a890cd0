/*
 * Pairs a voucher amount in OMCurrency with its number; kotlinx can serialize it, but it is not
 * Parcelable.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.instore

import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class SpendInStoreVoucher(val amount: OMCurrency, val number: String)
