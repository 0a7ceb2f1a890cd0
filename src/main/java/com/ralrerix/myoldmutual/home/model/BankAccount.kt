/*
 * Holds one bank account's name, type and number, with an optional icon URL that defaults to null.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BankAccount(
    val bankName: String,
    val accountType: String,
    val accountNumber: String,
    val iconUrl: String? = null,
) : Parcelable
