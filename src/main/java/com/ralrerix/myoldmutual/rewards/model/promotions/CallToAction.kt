/*
 * Promotion content with display text, a primary flag and a Flow; url and solutionForYouInfo may
 * be null, and componentType defaults to CALL_TO_ACTION.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class CallToAction(
    override val componentType: ComponentType = ComponentType.CALL_TO_ACTION,
    val isPrimary: Boolean,
    val text: String,
    val flow: Flow,
    val url: CallToActionUrl?,
    val solutionForYouInfo: SolutionForYouInfo?,
) : PromotionContent()
