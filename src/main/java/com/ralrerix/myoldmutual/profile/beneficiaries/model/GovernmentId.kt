/*
 * Serializable, parcelable identity document record; every field is a non-null string with no
 * default, so the JSON must supply all three.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GovernmentId(
    val type: String,
    val number: String,
    val country: String,
) : Parcelable
