package com.ralrerix.myoldmutual.video.fragments

import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.media2.widget.VideoView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.model.promotions.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** A promotion's video plays full screen without the app bar or loader, in the sensor's orientation; back leaves it as it was. */
@RunWith(RobolectricTestRunner::class)
class FullscreenVideoScreenTest {

    @Test
    fun videoPlaysFullScreenAndBackRestores() {
        val main = StartedApp.signIn()
        StartedApp.idle()
        val toolbar: View = main.toolbar.toolbar
        assertTrue(toolbar.isShown)

        val video = Video(url = "https://media-gateway.example/rewards/promo.mp4", title = "Rewards", thumbnailUrl = "")
        main.navController.navigate(R.id.fullscreenVideoFragment, FullscreenVideoFragment.createArguments(video))
        StartedApp.idle()
        assertTrue(main.findViewById<VideoView>(R.id.videoView)!!.isShown)
        // Once the player is prepared the loader goes and the window takes touches again.
        StartedApp.until { !(main.findViewById<View>(R.id.omSpinner)!!.parent as View).isShown && main.window.attributes.flags and FLAG_NOT_TOUCHABLE == 0 }
        assertFalse(toolbar.isShown)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, main.requestedOrientation)

        main.onBackPressed()
        StartedApp.idle()
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertTrue(toolbar.isShown)
    }
}
