package com.ralrerix.myoldmutual.rewards.model.spend.landing

import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import kotlinx.serialization.Serializable
import landingcard.LandingCardContent

/**
 * primaryText falls back to title when omitted from the JSON; secondaryText may be absent.
 */
@Serializable
class SpendLandingCard(
    val priority: Int,
    val flow: SpendPointsOption,
    val title: String,
    override val imageUrl: String,
    override val primaryText: String = title,
    override val secondaryText: String? = null,
) : LandingCardContent
