package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

/**
 * Represents a content promotion that displays a simple heading and content.
 *
 * @property componentType The [ComponentType] of the text. Defaults to [ComponentType.TEXT].
 * @property heading The optional heading of the text.
 * @property content The actual text content to be displayed.
 */
@Serializable
data class Text(
    override val componentType: ComponentType = ComponentType.TEXT,
    val heading: String? = null,
    val content: String
) : PromotionContent() {
    /**
     * Companion members sit outside the serialized form, so this adds no field to Text's JSON.
     */
    companion object {
        /**
         * Being const, this value is inlined where it is used; changing it needs those callers
         * recompiled.
         */
        const val defaultIndex = 0
    }
}
