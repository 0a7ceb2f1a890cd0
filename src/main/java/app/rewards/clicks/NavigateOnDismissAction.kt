/*
 * Navigates to the given destination, or to the rewards destination when the id is null.
 */
package app.rewards.clicks

import com.ralrerix.myoldmutual.R

class NavigateOnDismissAction(
    private val fragment: RewardsBaseFragment,
    private val navigationId: Int?
) : () -> Unit {

    override fun invoke() {
        fragment.navigateTo(navigationId ?: R.id.rewardsFragment)
    }
}
