package app.rewards.clicks

import app.fragment.ext.getSwipeLayout
import com.ralrerix.myoldmutual.R

/**
 * Navigates through navigateTo, so the nav bar is hidden before moving to the rewards screen.
 */
class NavigateToRewardsAction(
    private val fragment: RewardsBaseFragment
) : () -> Unit {

    override fun invoke() {
        // The success modal took Back (disabled) when shown; leaving it gives Back back to the screens.
        fragment.getSwipeLayout().deactivate()
        fragment.navigateTo(R.id.rewardsFragment)
    }

}
