package app.rewards.listeners

import androidx.media2.player.MediaPlayer
import com.ralrerix.myoldmutual.rewards.fragments.promotions.PromotionDetailFragment
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import onboarding.OnboardingProgressViewModel

class OpenVideoAction(
    val detailFragment: PromotionDetailFragment,
    val video: Video
) : () -> MediaPlayer {
    /**
     * Returns a new player for the video; requireContext throws if the fragment is not attached.
     */
    override fun invoke(): MediaPlayer {
        val viewModel: OnboardingProgressViewModel = detailFragment.progressViewModel
        return viewModel
            .createPlayer(detailFragment.requireContext(), video.url, video.title)
    }
}
