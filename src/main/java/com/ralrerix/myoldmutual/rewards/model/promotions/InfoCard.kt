/*
 * Serializable scrollable promotion content holding a heading, an optional heading style, a card
 * size and text content.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

/**
 * componentType defaults to INFO_CARD when not supplied.
 */
@Serializable
data class InfoCard(
    override val componentType: ComponentType = ComponentType.INFO_CARD,
    val heading: String,
    val headingStyle: TextStyleConfiguration? = null,
    val size: CardSize,
    val content: String,
) : ScrollablePromotionContent()
