/*
 * The same reload-and-pop as a (Long) -> Boolean callback: the Long result is not read and the
 * return value is always true.
 */
package app.rewards.listeners

import app.fragment.ext.getNavController
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment

class RefreshPromotionsOnResultAction(
    val detailFragment: PromotionDetailFragment
) : (Long) -> Boolean {
    override fun invoke(result: Long): Boolean {
        detailFragment.viewModel.getAllPromotions()
        detailFragment.getNavController().popBackStack()
        return true
    }
}
