/*
 * Serializable carousel of table items whose carousel title and subtitle come directly from its
 * own required title and subtitle fields.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import sj.CarouselBase

@Serializable
class TableCarousel(
    override val title: String,
    override val subtitle: String,
    val carouselItems: List<TableCarouselItem>
) : CarouselBase<TableCarouselItem>() {
    override fun carouselSubtitle() = subtitle
    override fun carouselTitle() = title
}
