/*
 * Serializable pair of heading and content text for onboarding.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingDetail(
    val heading: String,
    val content: String
)
