/*
 * Describes a table component; heading and rows have no defaults, so decoding requires them, while
 * componentType defaults to TWO_COLUMN_TABLE.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class TwoColumnTable(
    override val componentType : ComponentType = ComponentType.TWO_COLUMN_TABLE,
    val heading : String,
    val subtitle : String? = null,
    val bannerText : String? = null,
    val rows : List<TableRow>,
    val headingStyle : TextStyleConfiguration? = null,
    val bannerStyle : TextStyleConfiguration? = null,
) : ScrollablePromotionContent()
