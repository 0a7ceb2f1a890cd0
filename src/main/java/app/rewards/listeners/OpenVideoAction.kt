package app.rewards.listeners

import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import onboarding.OnboardingProgressViewModel

class OpenVideoAction(
    val detailFragment: PromotionDetailFragment,
    val video: Video
) : () -> Any {
    /**
     * Returns whatever openVideo returns; requireContext throws if the fragment is not attached.
     */
    override fun invoke(): Any {
        val viewModel: OnboardingProgressViewModel = detailFragment.progressViewModel
        return viewModel
            .openVideo(detailFragment.requireContext(), video.url, video.title)
    }
}
