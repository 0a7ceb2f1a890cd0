/*
 * Lists the spend categories and serializes them through EnumSerializer, with UNKNOWN passed as
 * its fallback argument.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.common

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = SpendCategory.SpendCategorySerializer::class)
enum class SpendCategory {
    UNKNOWN,
    AIRTIME,
    DATA_BUNDLE,
    VOUCHER,
    GIFT_CARD,
    DONATE,
    ;

    object SpendCategorySerializer : EnumSerializer<SpendCategory>(SpendCategory::class, UNKNOWN)
}
