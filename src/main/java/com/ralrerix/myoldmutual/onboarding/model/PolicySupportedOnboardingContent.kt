/*
 * Serializable onboarding content that pairs carousel slides and terms and conditions with a
 * privacy policy and a security policy, filling in the slides and terms that BaseOnboardingContent
 * declares.
 */
package com.ralrerix.myoldmutual.onboarding.model

import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy
import com.ralrerix.myoldmutual.termsandconditions.model.SecurityPolicy
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import kotlinx.serialization.Serializable

@Serializable
data class PolicySupportedOnboardingContent(
    val privacyPolicy: PrivacyPolicy,
    val securityPolicy: SecurityPolicy,
    override val slides: List<BaseCarouselSlide.CarouselSlide>,
    override val termsAndConditions: TermsAndConditions,
) : BaseOnboardingContent()
