/*
 * Callback on the promotion detail screen that asks the view model to reload every promotion and
 * then navigates to the rewards destination.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment

class OpenRewardsAction(
    val detailFragment: PromotionDetailFragment
) : () -> Unit {
    override fun invoke() {
        detailFragment.viewModel.getAllPromotions()
        detailFragment.getNavController()
            .navigateToDestination(R.id.rewardsFragment)
    }
}
