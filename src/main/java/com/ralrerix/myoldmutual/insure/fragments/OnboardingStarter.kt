/*
 * Provides a no-argument callback that deactivates the onboarding container's swipe layout and
 * then navigates up from it.
 */
package com.ralrerix.myoldmutual.insure.fragments

import app.fragment.ext.navController
import app.fragment.ext.swipeLayout

class OnboardingStarter(val fragment: InsureChatbotOnboardingContainerFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            fragment.swipeLayout.deactivate()
            fragment.navController.navigateUp()
        }
    }
}
