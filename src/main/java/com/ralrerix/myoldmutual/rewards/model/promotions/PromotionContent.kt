/*
 * Base type for promotion page components. Each JSON object is decoded by reading its
 * componentType string and then choosing a concrete serializer. Subclasses supply componentType
 * and may override isScrollable, which defaults to false.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import androidx.annotation.Keep
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = PromotionContent.Serializer::class)
@Keep
abstract class PromotionContent {
    abstract val componentType: ComponentType

    open val isScrollable: Boolean = false

    @Keep
    companion object

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<PromotionContent>(PromotionContent::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out PromotionContent> {
            // This throws if the element is not a JSON object or if componentType is not a
            // primitive. A missing key gives null, which falls to the else branch.
            val typeName = element.jsonObject["componentType"]?.jsonPrimitive?.content
            // An unlisted name, for example "CAROUSEL", throws UnsupportedOperationException, and
            // the exception propagates out of the surrounding decode, such as a PromotionDetails
            // content list.
            return when (typeName) {
                "INFO_CARD" -> InfoCard.serializer()
                "TWO_COLUMN_TABLE" -> TwoColumnTable.serializer()
                "ACCORDION" -> Accordion.serializer()
                "HORIZONTAL_SCROLL" -> HorizontalScroll.serializer()
                "TEXT" -> Text.serializer()
                "VIDEO" -> Video.serializer()
                "IMAGE_CONTAINER" -> ImageContainer.serializer()
                "LOYALTY_INPUT_FIELD" -> LoyaltyNumberInputField.serializer()
                "ICON_CONTAINER" -> IconContainer.serializer()
                "CALL_TO_ACTION" -> CallToAction.serializer()
                else -> throw UnsupportedOperationException("$typeName has not been implemented yet")
            }
        }
    }
}
