/*
 * Declares the survey categories and hands their kotlinx serialization to a shared enum
 * serializer, giving it UNSUPPORTED as the fallback value.
 */
package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer as FallbackEnumSerializer

@Serializable(with = SurveyCategory.SurveyCategorySerializer::class)
enum class SurveyCategory {
    UNSUPPORTED, SALES, OFFERS, INFORMATIONAL;

    object SurveyCategorySerializer: FallbackEnumSerializer<SurveyCategory>(SurveyCategory::class,
        UNSUPPORTED
    )
}
