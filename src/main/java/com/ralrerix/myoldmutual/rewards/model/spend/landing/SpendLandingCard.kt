/*
 * Serializable card for one points-spending flow on the landing page, exposing its texts through
 * LandingCardContent.
 */
package com.ralrerix.myoldmutual.rewards.model.spend.landing

import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import kotlinx.serialization.Serializable
import landing.LandingCardContent

@Serializable
class SpendLandingCard(
    val priority: Int,
    val flow: SpendPointsOption,
    val title: String,
    override val imageUrl: String,
    val primaryText: String = title,
    val secondaryText: String? = null,
) : LandingCardContent {
    /**
     * Name shows primaryText, which equals title unless the serialized data gives its own value.
     */
    override val name get() = primaryText
    override val description get() = secondaryText
}
