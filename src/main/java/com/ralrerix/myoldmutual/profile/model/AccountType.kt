/*
 * Bank account type whose three fields may each be null; parcelable and kotlinx-serializable.
 */
package com.ralrerix.myoldmutual.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccountType(
    val code: String?,
    val name: String?,
    val transactionCode: String?
) : Parcelable
