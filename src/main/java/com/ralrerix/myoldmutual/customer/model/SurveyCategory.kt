package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.Serializable
import serializers.FallbackEnumSerializer

@Serializable(with = SurveyCategory.SurveyCategorySerializer::class)
internal enum class SurveyCategory {
    UNSUPPORTED, SALES, OFFERS, INFORMATIONAL;

    /**
     * UNSUPPORTED is passed to the serializer as this enum's fallback value.
     */
    object SurveyCategorySerializer: FallbackEnumSerializer<SurveyCategory>(SurveyCategory::class,
        UNSUPPORTED
    )
}
