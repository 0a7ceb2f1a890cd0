/*
 * Banner action that sends the user into the budgeting link-account flow. The first screen depends
 * on a stored onboarding preference and on whether the customer accepted the budgeting offer. It
 * resets the tabs, picks the destination, clears the matching reminder for a signed-in user, then
 * navigates.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.NotificationType as Journey
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import app.fragment.ext.findNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.setTabs
import app.common.isTrue

class BudgetingLinkAccountHandler(private val fragment: SolutionDetailFragment) : (BannerView) -> Unit {
    override fun invoke(banner: BannerView) {
        fragment.setTabs(fragment.partialBannerId)

        val hasSeenOnboardingReminder = with(fragment) { getBooleanPreference("hasSeenBudgetingOnboarding") }
        // Cases are checked top to bottom. Seen and accepted goes to provider selection and logs
        // an analytics event, seen but not accepted goes to the terms screen, and unseen goes to
        // onboarding. Because of &&, the profile is not read when the preference is false.
        val destination = when {
            hasSeenOnboardingReminder && fragment.budgetingViewModel.customerProfile.value?.value
                    ?.isLifestyleBudgetingOfferAccepted.isTrue() -> {

                MyRalreRixApplication.analytics.logEvent("select_content") {
                    param("content_type", "budgeting_linkAccount_launch")
                    param("item_id", "onboardingReminder")
                }

                R.id.budgetingLinkServiceProvidersFragment
            }
            hasSeenOnboardingReminder -> R.id.acceptBudgetingTermsAndConditionsFragment
            else -> R.id.budgetingOnboardingContainerFragment
        }

        fragment.currentUser?.let { user ->
            fragment.journeyViewModel.deleteReminder(user.digitalId, Journey.BUDGETING_LINK_ACCOUNT)
        }

        fragment.findNavController().navigateToDestination(destination)
    }
}
