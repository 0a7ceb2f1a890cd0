package rewards.ui

import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.rewards.fragments.RewardsFragment

/**
 * Runs the data fetch of [RewardsFragment] again, with the view model's `getView` as the action.
 */
class ShowModalLambda(
    private val fragment: RewardsFragment
) : Function1<BannerView, Unit> {

    /**
     * The banner view is not used; each call starts a fresh fetch with the fragment's own fetch
     * config.
     */
    override operator fun invoke(bannerView: BannerView) {
        val viewModel = fragment.landingViewModel
        with(fragment) {
            fragment.fetchWithDefaults(ViewRefreshFunction(viewModel), callback = fragment.LandingObserver())
        }
    }
}
