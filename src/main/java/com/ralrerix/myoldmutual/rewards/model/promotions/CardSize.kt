/*
 * Lists three card sizes; the annotation makes the nested BannerSizeSerializer, built with
 * UNKNOWN, their serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = CardSize.BannerSizeSerializer::class)
enum class CardSize {
    FULL_WIDTH,
    SMALL,
    UNKNOWN;
    object BannerSizeSerializer : EnumSerializer<CardSize>(CardSize::class, UNKNOWN)
}
