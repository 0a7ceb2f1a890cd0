/*
 * Slide data decoded by kotlinx.serialization and passed between Android components as a
 * Parcelable, with nested icons.
 */
package com.ralrerix.myoldmutual.insure.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CarouselSlide(
    val backgroundImageUrl: String,
    val heading: String,
    val content: String?,
    val icons: List<Icon>,
) : Parcelable {

    /**
     * Icon needs both annotations too, since every slide serializes and parcels its icons list.
     */
    @Serializable
    @Parcelize
    data class Icon(
        val label: String,
        val imageUrl: String,
    ) : Parcelable
}
