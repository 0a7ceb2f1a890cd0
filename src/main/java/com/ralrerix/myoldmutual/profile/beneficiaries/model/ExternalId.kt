/*
 * Pairs an identifier with the system it belongs to; data-class equality compares both fields, so
 * set lookups of these ids match only when both agree.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ExternalId(
    val externalId: String,
    val externalSystem: String,
) : Parcelable
