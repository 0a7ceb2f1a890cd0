/*
 * Holds one serializable tips card with an optional icon, drill-downs and ordering; order falls
 * back to null when the input leaves it out.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.serialization.Serializable

@Serializable
data class TipsAndInsightsCard(
    val heading: String,
    val content: String,
    val actionLabel: String,
    val iconUrl: String?,
    val rainyDaySavingsDrillDown: RainyDaySavingsDrillDown?,
    val generalSavingsDrillDown: GeneralSavingsDrillDown?,
    val tipsAndInsightsCardType: TipsAndInsightsCardType,
    val order: Int? = null,
) {
    /**
     * A getter-only alias with no backing field, so it is not serialized.
     */
    val cardType: TipsAndInsightsCardType get() = tipsAndInsightsCardType
}
