package app.rewards.clicks

import com.ralrerix.myoldmutual.R

/**
 * Navigates through navigateTo, so the nav bar is hidden before moving to the rewards screen.
 */
class NavigateToRewardsAction(
    private val fragment: RewardsBaseFragment
) : () -> Unit {

    override fun invoke() {
        fragment.navigateTo(R.id.rewardsFragment)
    }

}
