/*
 * Defers revealVideo to a later pass of the view's message queue.
 */
package rewards.promotions.video

class PostRevealAction(
    private val videoPlayer: VideoPlayerView
) : () -> Unit {

    override fun invoke() {
        videoPlayer.post { videoPlayer.revealVideo() }
    }
}
