/*
 * Holds a product screen's content and lets callers walk it as one flat run of ProductSection
 * values. The bulleted sections are spliced in after the first section, and the flow value is not
 * part of that walk.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import sections.ProductSection

/**
 * Every property has a default, so a serialized form may leave any of them out.
 */
@Serializable
data class ProductInfo(
    val flow: ProductSource? = null,
    val sectionOne: ProductInfoItem? = null,
    val sectionTwo: ProductInfoItem? = null,
    val sectionThree: ProductInfoItem? = null,
    val bulletedSections: List<ProductInfoItem?> = emptyList(),
    val tableCarousel: TableCarousel? = null,
    val imageCarousel: ImageCarousel? = null,
    val illustratedList: ProductInfoItemList? = null
) : Iterable<ProductSection?> {
    // Sections in display order; missing sections are yielded as null.
    override fun iterator(): Iterator<ProductSection?> {
        // With two bulleted items this yields nine entries: sectionOne, both bullets, then the
        // five other sections.
        return arrayOf<ProductSection?>(
            sectionOne,
            *bulletedSections.toTypedArray(),
            sectionTwo,
            sectionThree,
            tableCarousel,
            imageCarousel,
            illustratedList
        ).iterator()
    }
}
