/*
 * Pairs a PolicyStatus with its description text, and can be parcelled on Android or serialized.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Status(val description: String, val value: PolicyStatus) : Parcelable
