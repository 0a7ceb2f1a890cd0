/*
 * Serializable promotion component that holds a list of scrollable items; its componentType
 * defaults to HORIZONTAL_SCROLL.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class HorizontalScroll(
    override val componentType: ComponentType = ComponentType.HORIZONTAL_SCROLL,
    val items: List<ScrollablePromotionContent>
) : PromotionContent()
