/*
 * Splits promotions into EARN, SPEND and OTHER; the annotation makes the nested
 * PointsActivityTypeSerializer, built with OTHER, their serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = PromotionType.PointsActivityTypeSerializer::class)
enum class PromotionType {
    EARN,
    SPEND,
    OTHER;
    object PointsActivityTypeSerializer : EnumSerializer<PromotionType>(PromotionType::class, OTHER)
}
