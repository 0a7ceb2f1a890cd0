/*
 * Function object that, when invoked, calls navigateAndPopUpTo on the given fragment's nav
 * controller with contactUsFragment and homeFragment.
 */
package app.insure.ui

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.insure.fragments.InsureChatbotOnboardingContainerFragment
import app.fragment.ext.getNavController
import app.fragment.ext.navigateAndPopUpTo

class NavigateToHomeAction(
    private val fragment: InsureChatbotOnboardingContainerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateAndPopUpTo(
            R.id.contactUsFragment,
            R.id.homeFragment
        )
    }
}
