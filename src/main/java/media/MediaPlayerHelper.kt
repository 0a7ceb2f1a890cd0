package media

import android.os.Build
import androidx.media.AudioAttributesCompat
import androidx.media.AudioAttributesImplApi21
import androidx.media.AudioAttributesImplApi26
import androidx.media2.player.MediaPlayer
import androidx.media2.player.s0_2
import androidx.media2.widget.VideoView
import app.rewards.listeners.RewardsListener
import java.util.concurrent.Executors

/**
 * Helpers for preparing a [MediaPlayer] and attaching it to a [VideoView].
 */
class MediaPlayerHelper {
    companion object {
        /**
         * Built once for the class, using the Api26 builder from Android O on and the Api21
         * builder before it.
         */
        private val defaultAttributes = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributesImplApi26.Builder()
                } else {
                    AudioAttributesImplApi21.Builder()
                }).apply {
                setContentType(3)
                setUsage(1)
            }.build().run { AudioAttributesCompat(this) }

        fun prepare(player: MediaPlayer,
                    callback: () -> Unit) {
            // Under the player's lock its existing future is taken when flagged; otherwise a new task is queued
            val task = synchronized(player.t) {
                if (player.w) player.P() else null
            } ?: s0_2(player, player.q).also { prepareTask ->
                player.N(prepareTask)
            }
            // The callback runs on a newly created single-thread executor rather than the caller's
            // thread, so UI work inside it must be posted back.
            task.addListener(Runnable { callback() }, Executors.newSingleThreadExecutor())
        }

        fun bindPlayerToView(videoView:VideoView, player:MediaPlayer,
                             callback: () -> Unit) {
            videoView.apply {
                setPlayer(player)
                // When mediaControlView is null, no full-screen listener is attached.
                mediaControlView?.setOnFullScreenListener(RewardsListener(callback))
            }
        }
    }
}
