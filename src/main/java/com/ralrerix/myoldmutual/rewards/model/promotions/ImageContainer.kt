/*
 * Serializable promotion component that holds a list of image strings; its componentType defaults
 * to IMAGE_CONTAINER.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class ImageContainer(
    override val componentType: ComponentType = ComponentType.IMAGE_CONTAINER,
    val images: List<String>
) : PromotionContent()
