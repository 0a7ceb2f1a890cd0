/*
 * A required defaultUrl plus an optional androidUrl, which is null when omitted from serialized
 * input.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class CallToActionUrl(
    val androidUrl: String? = null,
    val defaultUrl: String,
)
