package onboarding

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media2.common.MediaMetadata
import androidx.media2.common.UriMediaItem
import androidx.media2.player.MediaPlayer

/**
 * Activity-scoped state of an onboarding or promotion flow: whether onboarding was completed and
 * the player of the video being shown.
 */
class OnboardingProgressViewModel(application: Application) : AndroidViewModel(application) {

    val onboardingComplete: LiveData<Boolean> = MutableLiveData(false)

    /** The player of the video last opened; it is closed when the view model is cleared. */
    var player: MediaPlayer? = null
        private set

    fun completeOnboarding() {
        (onboardingComplete as MutableLiveData).value = true
    }

    /**
     * A new player for the video at [url], titled [title]. The previous player is closed.
     */
    fun createPlayer(context: Context, url: String, title: String): MediaPlayer {
        player?.close()
        return MediaPlayer(context).apply {
            setMediaItem(
                UriMediaItem.Builder(Uri.parse(url))
                    .setMetadata(
                        MediaMetadata.Builder()
                            .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                            .build()
                    )
                    .build()
            )
        }.also { player = it }
    }

    /** Opens the video for playback: the player is created and kept as [player]. */
    fun openVideo(context: Context, url: String, title: String): MediaPlayer =
        createPlayer(context, url, title)

    override fun onCleared() {
        player?.close()
        player = null
    }
}
