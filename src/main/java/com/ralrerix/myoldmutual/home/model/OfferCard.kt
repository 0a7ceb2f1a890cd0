/*
 * Offer card data that is both serializable and Parcelable, so it can cross Android component
 * boundaries.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OfferCard(
    val imageUrl: String,
    val heading: String,
    val content: String,
    val buttonCaption: String,
    @Serializable(with = UbiStatus.UbiStatusSerializer::class)
    val type: UbiStatus,
) : Parcelable
