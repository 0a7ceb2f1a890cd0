/*
 * Plays a single video fullscreen, taken from the "video" argument that createArguments or
 * buildArguments put in the bundle. onViewCreated records and hides the toolbar, shows the loader,
 * lets orientation follow the sensor, registers a swipe handler, then creates the player through
 * the activity-scoped view model and binds it to the video view. The loader is hidden when
 * preparation completes. exitFullscreen is the single way out, and onDestroyView undoes the
 * screen-wide changes. onPause uses the player, so it relies on onViewCreated having assigned it
 * first.
 */
package com.ralrerix.myoldmutual.video.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media2.player.MediaPlayer
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentFullscreenVideoBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import app.fragment.ext.navController
import app.fragment.ext.productsViewModel
import app.fragment.ext.swipeLayout
import loading.LoaderHolder
import media.MediaPlayerHelper
import onboarding.OnboardingProgressViewModel
import kotlin.properties.Delegates

class FullscreenVideoFragment : Fragment(R.layout.fragment_fullscreen_video) {

    private val binding by viewBinding<FragmentFullscreenVideoBinding>()
    private val viewModel: OnboardingProgressViewModel by activityViewModels()

    private lateinit var player: MediaPlayer
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Read lazily on first use, and throws if the "video" key is absent, so the fragment must be
     * created with arguments from the companion builders.
     */
    private val video by lazy {
        requireNotNull(
            requireArguments().getParcelable<Video>("video"))
    }

    /**
     * Throws if read before onViewCreated assigns it, and onDestroyView reads it to restore the
     * toolbar.
     */
    private var originalToolbarState by Delegates.notNull<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // hide the app bar, show the loader and follow the sensor orientation
        originalToolbarState = productsViewModel.toolbar.visibility == View.VISIBLE
        productsViewModel.setToolbarVisible(false)
        LoaderHolder.showLoader("Showing loader")
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        productsViewModel.setToolbarVisible(false)

        // leave fullscreen on back
        swipeLayout.activate(this) {
            exitFullscreen(this)
        }

        // load video stream
        player = viewModel.createPlayer(
            requireContext(), video.url, video.title
        )
        // The lambda passed here leaves fullscreen the same way the swipe handler does.
        MediaPlayerHelper.bindPlayerToView(binding.videoView, player) { exitFullscreen(this) }
        // prepare calls back on its own executor; the loader is a view, hidden on the main thread
        MediaPlayerHelper.prepare(player) { mainHandler.post { LoaderHolder.hideLoader("Hiding loader") } }
    }

    companion object {

        fun exitFullscreen(fragment: FullscreenVideoFragment): Boolean {
            // Portrait is forced only when the orientation is still the sensor mode this fragment
            // set; a null activity makes the comparison false and leaves it alone.
            if (fragment.activity?.requestedOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            ) {
                fragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            fragment.navController.navigateUp()
            return true
        }

        fun createArguments(video: Video): Bundle = bundleOf("video" to video)

        /** Arguments for a video known only by its address (onboarding slides); it has no title. */
        fun buildArguments(url: String): Bundle =
            createArguments(Video(url = url, title = "", thumbnailUrl = ""))
    }

    override fun onResume() {
        super.onResume()
        // Gives the pause control focus when the media control view and its pause button exist.
        binding.videoView.mediaControlView?.findViewById<View>(R.id.pause)?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoaderHolder.hideLoader("Hiding loader")
        productsViewModel.setToolbarVisible(originalToolbarState)
        swipeLayout.run {
            val current = activeSwipeHandler
            // Deactivates only when no handler is registered or this fragment's is, so a handler
            // that another screen registered afterwards stays active.
            if (current == null || current == this@FullscreenVideoFragment) deactivate()
        }
    }
}
