/*
 * Serializable promotion component that groups Icon entries under one orientation; its
 * componentType defaults to ICON_CONTAINER unless a value is supplied.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class IconContainer(
    override val componentType: ComponentType = ComponentType.ICON_CONTAINER,
    val orientation: Orientation,
    val icons: List<Icon>
) : PromotionContent()
