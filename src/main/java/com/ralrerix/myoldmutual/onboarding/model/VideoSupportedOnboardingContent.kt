/*
 * Serializable onboarding content whose slides are VideoSupportedCarouselSlide items, each able to
 * carry an optional video, plus terms and conditions.
 */
package com.ralrerix.myoldmutual.onboarding.model

import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import kotlinx.serialization.Serializable

@Serializable
data class VideoSupportedOnboardingContent(
    override val slides: List<VideoSupportedCarouselSlide>,
    override val termsAndConditions: TermsAndConditions,
) : BaseOnboardingContent()
