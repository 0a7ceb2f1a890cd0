/*
 * Lists the flows an enum value can name; the nested PromotionActionSerializer is built with NONE,
 * not UNKNOWN, and is its serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = Flow.PromotionActionSerializer::class)
enum class Flow {
    BUY_VOUCHERS,
    BUY_AIRTIME_DATA,
    INVEST_YOUR_POINTS,
    DONATE_YOUR_POINTS,
    SPEND_IN_STORE,
    SOLUTIONS_FOR_YOU,
    CONTACT_US,
    DOCUMENTS,
    NONE;
    object PromotionActionSerializer : EnumSerializer<Flow>(Flow::class, NONE)
}
