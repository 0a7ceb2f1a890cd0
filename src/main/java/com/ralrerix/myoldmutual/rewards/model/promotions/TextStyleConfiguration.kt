package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

/**
 * Represents a text style configuration for a particular text style.
 *
 * @property textColour Optional color of the text.
 * @property backgroundColour Optional background color.
 */
@Serializable
data class TextStyleConfiguration(
    val textColour: OMColour? = null,
    val backgroundColour: OMColour? = null
)
