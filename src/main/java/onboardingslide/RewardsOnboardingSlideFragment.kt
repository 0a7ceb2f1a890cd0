package onboardingslide

import app.onboarding.OnboardingSlideFragment

/** One slide of the rewards onboarding carousel. */
class RewardsOnboardingSlideFragment : OnboardingSlideFragment() {

    override val screenScreenNames: List<String>
        get() = List(maxPosition + 1) { "rewards_onboarding_${it + 1}" }

    override fun showLastSlideState() = Unit
}
