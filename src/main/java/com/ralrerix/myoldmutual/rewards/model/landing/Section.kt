/*
 * Serializable block of text lines shown under a heading that may be null.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val heading: String?,
    val content: List<String>
)
