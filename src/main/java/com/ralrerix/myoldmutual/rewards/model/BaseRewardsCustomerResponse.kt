/*
 * Decodes a rewards customer JSON object into one of two sealed subtypes by checking its keys
 * before deserializing, so callers handle errors and successes through one type.
 */
package com.ralrerix.myoldmutual.rewards.model

import androidx.annotation.Keep
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Keep
@Serializable(with = BaseRewardsCustomerResponse.Serializer::class)
sealed class BaseRewardsCustomerResponse {
    /**
     * Nullable here because the success subtype may lack it, while the error subtype narrows it to
     * non-null.
     */
    abstract val finalMessage: String?

    @Keep
    object Serializer : JsonContentPolymorphicSerializer<BaseRewardsCustomerResponse>(BaseRewardsCustomerResponse::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out BaseRewardsCustomerResponse> {
            // Only the key's presence counts, so {"allowRetry": null} still decodes as an error. A
            // non-object element fails in jsonObject.
            return when {
                "allowRetry" in element.jsonObject -> RewardsCustomerErrorResponse.serializer()
                else -> RewardsCustomerSuccessResponse.serializer()
            }
        }
    }
}
