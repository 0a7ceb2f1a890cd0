/*
 * Serializable heading and message for a tier card, where buttonText may be null.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class TierCardInfo(
    val heading: String,
    val message: String,
    val buttonText: String?
)
