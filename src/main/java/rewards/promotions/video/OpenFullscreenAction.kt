/*
 * Opens the fullscreen video destination for the video bound to a VideoPlayerView, with vertical
 * animations; VideoPlayerView hands it to MediaPlayerHelper as the player callback.
 */
package rewards.promotions.video

import androidx.navigation.findNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.video.fragments.FullscreenVideoFragment
import navigation.NavAnimations

/** Navigate to full screen video. */
class OpenFullscreenAction(private val videoPlayer: VideoPlayerView) : () -> Unit {
    override fun invoke() {
        // Throws IllegalStateException if the view has no NavController in its hierarchy.
        val navController = videoPlayer.findNavController()
        // Reads the lateinit video, so bindVideo must have run first.
        val arguments = FullscreenVideoFragment.createArguments(videoPlayer.video)
        navController.navigateWithDefaultOptions(
            destinationId = R.id.fullscreenVideoFragment,
            args = arguments,
            overrideAnimations = NavAnimations.vertical
        )
    }
}
