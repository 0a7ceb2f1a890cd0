/*
 * Serializable holder for two onboarding details: header and adviser.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class ReplacementPolicyContent(
    val onboardingHeader: OnboardingDetail,
    val onboardingAdviser: OnboardingDetail
)
