/*
 * Shows a promoted video with a loader, thumbnail and play button over a media2 player. bindVideo
 * must run first: it stores the video, gets a player from the provider, binds it to the video view
 * and starts preparation with a PostRevealAction that later hides the loader and shows the video,
 * thumbnail and play button. Tapping play hides the button and thumbnail and starts playback.
 */
package rewards.promotions.video

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media2.player.MediaPlayer
import com.ralrerix.commonui.delegates.viewBinding
import app.ui.loadImage
import com.ralrerix.myoldmutual.databinding.ViewRewardsPromotionsVideoPlayerBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import media.MediaPlayerHelper

/** Loads a video and thumbnail. */
class VideoPlayerView : ConstraintLayout {

    constructor(context: Context) : super(context, null)

    private val binding by viewBinding<ViewRewardsPromotionsVideoPlayerBinding>()
    private val loaderView get() = binding.loader
    private val playButtonView get() = binding.playButton
    private val thumbnailView get() = binding.thumbnail

    /**
     * All three are set only in bindVideo; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var video: Video
    lateinit var player: MediaPlayer
    lateinit var playerProvider: () -> MediaPlayer

    internal fun revealVideo() {
        loaderView.visibility = View.GONE
        binding.videoView.visibility = View.VISIBLE
        playButtonView.visibility = View.VISIBLE
        thumbnailView.visibility = View.VISIBLE
    }

    /**
     * The clicked view is the play button itself, hidden along with the thumbnail.
     */
    fun onPlayClicked(view: View) {
        view.visibility = View.GONE
        thumbnailView.visibility = View.GONE
        player.play()
    }

    private fun setUpThumbnail(thumbnail: String) {
        thumbnailView.loadImage(thumbnail)
        playButtonView.setOnClickListener { onPlayClicked(it) }
    }

    fun bindVideo(video: Video, playerProvider: () -> MediaPlayer) {
        loaderView.visibility = View.VISIBLE
        setUpThumbnail(video.thumbnailUrl)

        this.video = video
        this.playerProvider = playerProvider
        player = playerProvider()

        MediaPlayerHelper.bindPlayerToView(
            videoView = binding.videoView,
            player = player,
            callback = OpenFullscreenAction(this)
        )

        // The loader shown at the start of bindVideo stays until the helper invokes
        // PostRevealAction.
        MediaPlayerHelper.prepare(player, PostRevealAction(this))
    }
}
