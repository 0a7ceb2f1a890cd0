package com.ralrerix.myoldmutual.goals.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = TipsAndInsightsCardType.TipsAndInsightsCardTypeSerializer::class)
enum class TipsAndInsightsCardType {
    GENERAL_SAVINGS,
    RAINY_DAY_SAVINGS,

    /**
     * This is the serializer's fallback target. Renaming or removing it breaks decoding of
     * unrecognised values.
     */
    UNKNOWN;

    // Falls back to UNKNOWN for values this app version does not know
    object TipsAndInsightsCardTypeSerializer : EnumSerializer<TipsAndInsightsCardType>(
        TipsAndInsightsCardType::class,
        UNKNOWN
    )
}
