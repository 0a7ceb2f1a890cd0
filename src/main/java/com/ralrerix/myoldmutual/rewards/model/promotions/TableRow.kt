package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

/**
 * Represents a row in a table.
 *
 * @property isHeading Indicates whether the row is a heading.
 * @property leftText The text for the left side of the row.
 * @property leftIconUrl URL for an icon to be displayed on the left side of the row.
 * @property rightText The text for the right side of the row.
 * @property rightIconUrl URL for an icon to be displayed on the right side of the row.
 */
@Serializable
data class TableRow(
    val isHeading: Boolean,
    val leftText: String? = null,
    val leftIconUrl: String? = null,
    val rightText: String? = null,
    val rightIconUrl: String? = null
)
