/*
 * Ends onboarding when invoked: swipe handling on the container is switched off first, then the
 * container is popped off the navigation back stack.
 */
package app.onboarding

import app.fragment.ext.getNavController
import app.fragment.ext.getSwipeLayout
import com.ralrerix.myoldmutual.onboarding.fragments.OnboardingContainerFragment

class OnboardingCompletionAction(
    private val fragment: OnboardingContainerFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getSwipeLayout().deactivate()
        fragment.getNavController().popBackStack()
    }
}
