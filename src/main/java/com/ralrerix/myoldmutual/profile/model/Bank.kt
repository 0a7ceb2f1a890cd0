/*
 * Bank and its branches, parcelable and serializable; iconUrl and supportsAvs may be omitted,
 * defaulting to null and false.
 */
package com.ralrerix.myoldmutual.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Bank(
    val code: String,
    val name: String,
    val branches: List<Branch>,
    val iconUrl: String? = null,
    val supportsAvs: Boolean = false) : Parcelable
