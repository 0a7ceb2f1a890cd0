/*
 * Serializable landing-card content pairing a title and subtitle with a list of ProductInfoItem
 * entries for a carousel.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import landing.LandingCardContentBase

@Serializable
class ImageCarousel(
    override val title: String,
    override val subtitle: String,
    val carouselItems: List<ProductInfoItem>
) : LandingCardContentBase<ProductInfoItem>()
