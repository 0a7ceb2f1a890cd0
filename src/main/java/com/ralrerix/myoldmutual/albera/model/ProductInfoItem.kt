/*
 * A titled text block with an optional hint and image URL, usable wherever a ProductSection is
 * expected.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import sections.ProductSection

@Serializable
data class ProductInfoItem(
    val title: String?,
    val description: String?,
    val hint: String? = null,
    val imageUrl: String? = null
) : ProductSection
