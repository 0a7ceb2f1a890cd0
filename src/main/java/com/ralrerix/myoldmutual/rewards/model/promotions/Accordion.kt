/*
 * Promotion content holding a list of AccordionItem entries; its component type defaults to
 * ACCORDION.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class Accordion(
    override val componentType: ComponentType = ComponentType.ACCORDION,
    val items: List<AccordionItem>,
) : PromotionContent()
