/*
 * Narrower base for components that report themselves as scrollable. Its own serializer accepts
 * only INFO_CARD and TWO_COLUMN_TABLE and throws on any other componentType.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import androidx.annotation.Keep
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Keep
@Serializable(with = ScrollablePromotionContent.Serializer::class)
abstract class ScrollablePromotionContent : PromotionContent() {

    @Keep
    companion object

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<ScrollablePromotionContent>(
        ScrollablePromotionContent::class
    ) {
        /**
         * This serializer applies when the declared type is ScrollablePromotionContent. The parent
         * serializer also maps these two names, so the same JSON decodes under either declared
         * type.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out ScrollablePromotionContent> {
            val typeName = element.jsonObject["componentType"]?.jsonPrimitive?.content
            return when (typeName) {
                "INFO_CARD" -> InfoCard.serializer()
                "TWO_COLUMN_TABLE" -> TwoColumnTable.serializer()
                else -> throw UnsupportedOperationException("$typeName has not been implemented yet")
            }
        }
    }

    /**
     * Fixed to true here, overriding the base default of false.
     */
    override val isScrollable: Boolean
        get() = true
}
