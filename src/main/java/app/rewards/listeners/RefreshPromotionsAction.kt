/*
 * Callback that reloads every promotion through the detail fragment's view model and then pops the
 * detail screen off the back stack.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment

class RefreshPromotionsAction(
    val detailFragment: PromotionDetailFragment
) : () -> Unit {
    override fun invoke() {
        detailFragment.viewModel.getAllPromotions()
        detailFragment.getNavController().popBackStack()
    }
}
