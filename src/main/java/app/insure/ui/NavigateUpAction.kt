/*
 * Function object that, when invoked, calls navigateUp on the given container fragment's nav
 * controller.
 */
package app.insure.ui

import com.ralrerix.myoldmutual.insure.fragments.InsureChatbotOnboardingContainerFragment
import app.fragment.ext.getNavController

class NavigateUpAction(private val fragment: InsureChatbotOnboardingContainerFragment) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateUp()
    }
}
