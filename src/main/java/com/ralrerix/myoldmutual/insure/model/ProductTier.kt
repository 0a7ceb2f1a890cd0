/*
 * Lists product tiers and serializes them through the shared EnumSerializer.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(ProductTier.ProductTierSerializer::class)
enum class ProductTier {
    ALLSURE,
    ELITE,
    MOTORSURE,
    PROSURE,
    /**
     * UNKNOWN is the value this enum hands to that serializer.
     */
    UNKNOWN;

    object ProductTierSerializer : EnumSerializer<ProductTier>(ProductTier::class, UNKNOWN)
}
