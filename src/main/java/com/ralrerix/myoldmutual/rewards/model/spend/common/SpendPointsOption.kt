/*
 * Lists the ways points can be spent, each with a key string, and serializes them through
 * EnumSerializer with UNKNOWN passed as its fallback argument.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.common

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = SpendPointsOption.SpendPointsOptionSerializer::class)
enum class SpendPointsOption(val key: String) {
    /**
     * UNKNOWN and TRAVEL both carry an empty key, so key alone cannot tell them apart.
     */
    UNKNOWN(""),
    INVEST_YOUR_POINTS("rewards_spendPoints_invest"),
    AIRTIME_DATA("rewards_spendPoints_airtimeData"),
    VOUCHERS("rewards_spendPoints_vouchers"),
    DONATE("rewards_spendPoints_donate"),
    SPEND_IN_STORE("rewards_spendPoints_inStore"),
    TRAVEL(""),
    ;

    object SpendPointsOptionSerializer : EnumSerializer<SpendPointsOption>(SpendPointsOption::class, UNKNOWN)
}
