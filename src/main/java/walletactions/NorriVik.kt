package walletactions

import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.wallet.InstantRewardsFragment
import com.ralrerix.myoldmutual.rewards.model.wallet.InstantRewardVoucher

/** An instant reward card's claim button: selects the reward and opens its detail screen. */
class NorriVik(
    private val fragment: InstantRewardsFragment,
    private val reward: InstantRewardVoucher
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectedInstantVoucher = reward
        fragment.getNavController().navigateWithDefaultOptions(R.id.instantRewardsDetailFragment, null)
    }
}
