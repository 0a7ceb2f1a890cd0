/*
 * Serializable icon entry with an icon URL and required content text; the heading defaults to
 * null.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    val iconUrl: String,
    val heading: String? = null,
    val content: String
)
