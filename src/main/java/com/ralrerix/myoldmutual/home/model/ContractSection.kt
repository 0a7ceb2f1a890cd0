/*
 * Models an optionally headed list of contract cards, passable by Parcel or kotlinx serialization.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding may omit heading, which defaults to null, but cards has no default and is required.
 */
@Parcelize
@Serializable
data class ContractSection(
    val heading: String? = null,

    val cards: List<ContractCard>,
) : Parcelable
