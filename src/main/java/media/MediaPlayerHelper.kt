package media

import androidx.media.AudioAttributesCompat
import androidx.media2.player.MediaPlayer
import androidx.media2.widget.VideoView
import java.util.concurrent.Executors

/**
 * Helpers for preparing a [MediaPlayer] and attaching it to a [VideoView].
 */
class MediaPlayerHelper {
    companion object {
        /**
         * Built once for the class (movie content, media usage).
         */
        private val defaultAttributes = AudioAttributesCompat.Builder().apply {
                setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                setUsage(AudioAttributesCompat.USAGE_MEDIA)
            }.build()

        fun prepare(player: MediaPlayer,
                    callback: () -> Unit) {
            // The player queues the prepare task and returns its future
            val task = player.prepare()
            // The callback runs on a newly created single-thread executor rather than the caller's
            // thread, so UI work inside it must be posted back.
            val executor = Executors.newSingleThreadExecutor()
            task.addListener(Runnable {
                try {
                    callback()
                } finally {
                    executor.shutdown()
                }
            }, executor)
        }

        fun bindPlayerToView(videoView:VideoView, player:MediaPlayer,
                             callback: () -> Unit) {
            videoView.apply {
                setPlayer(player)
                // When mediaControlView is null, no full-screen listener is attached.
                mediaControlView?.setOnFullScreenListener { _, _ -> callback() }
            }
        }
    }
}
