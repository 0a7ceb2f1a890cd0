/*
 * Serializable product info content: an optional title and subtitle shown above a list of items.
 */
package com.ralrerix.myoldmutual.albera.model

import kotlinx.serialization.Serializable
import sj.ProductInfoContent

@Serializable
data class ProductInfoItemList(
    val title: String?,
    val subtitle: String?,
    val items: List<ProductInfoItem>
) : ProductInfoContent
