package com.ralrerix.myoldmutual.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A branch of a [Bank]: its universal or branch code and its name.
 */
@Parcelize
@Serializable
data class Branch(
    val code: String,
    val name: String
) : Parcelable
