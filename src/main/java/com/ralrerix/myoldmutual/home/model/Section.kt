/*
 * Models a section as an optional heading over a list of Card values.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcelable code, so Card must itself be parcelable for this to compile.
 */
@Parcelize
@Serializable
data class Section(
    val heading: String? = null,
    val cards: List<Card>
) : Parcelable
