/*
 * Shows the splash screen, plays its entry animation and then opens either the forced-update
 * screen or the main screen. Navigation waits on two independent events, the remote config fetch
 * completing and a 3-second timer. Each event sets its own flag and calls checkVersionAndNavigate,
 * which acts only once both flags are set, and only once in total. Along the way it shows any
 * cached landing image, queues a notification passed in the launch intent, and widens the
 * background container, either right away or through BackgroundWidthListener after the root is
 * laid out.
 */
package com.ralrerix.myoldmutual

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.animation.fadeIn
import app.animation.fadeSlideIn
import app.animation.slideFromX
import app.base.BaseActivity
import app.interop.getRemoteConfig
import app.interop.getTextMarkup
import app.messaging.MessagingViewModel
import version.VersionInfo
import com.ralrerix.myoldmutual.databinding.ActivitySplashBinding
import com.ralrerix.myoldmutual.view.Earmark
import com.teltatec.pingidsdkv2.NotificationObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate; BackgroundWidthListener reads it through the activity, so it must be
     * inflated before onStart registers that listener.
     */
    lateinit var binding: ActivitySplashBinding
    private var cachedBitmap: Bitmap? = null
    /**
     * Both flags are written from different threads, the timer's executor thread and the config
     * completion callback, hence atomics.
     */
    private val timerFinished = AtomicBoolean(false)
    private val dataLoaded = AtomicBoolean(false)
    // Set by the one completion path that opens the next screen.
    private val navigated = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.heading.text = getTextMarkup(R.string.splash_heading)

        // The completion listener fires on failure as well as success, so a failed fetch still
        // lets the splash screen move on.
        getRemoteConfig(this).fetchAndActivate().addOnCompleteListener {
            dataLoaded.set(true)
            checkVersionAndNavigate()
        }

        // show landing image from the view model, if any
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        val viewModel = ViewModelProvider(this, factory).get(MessagingViewModel::class.java)
        // Null when the view model has no landing image, in which case the layout's own image is
        // left as it is.
        cachedBitmap = viewModel.getLandingImage()

        cachedBitmap?.let {
            binding.backgroundImage.setImageDrawable(BitmapDrawable(resources,it))
        }

        // check if we are opening from notification
        val intent : Intent? = intent
        // Comparing with true also covers a null intent.
        if (intent?.hasExtra("notificationObject")==true) {
            // The queue is cleared first so this notification is the only one pending.
            MyRalreRixApplication.notificationQueue.clear()
            (intent.getParcelableExtra<Parcelable>("notificationObject") as NotificationObject?)?.let {
                MyRalreRixApplication.notificationQueue.add(it)
            }
        }

        // run timer; the executor still runs the delayed task after shutdown, then its thread ends
        val timer = Executors.newSingleThreadScheduledExecutor()
        // This runs on the executor's thread, not the main thread, so checkVersionAndNavigate can
        // be entered from here and from the config callback.
        timer.schedule(Runnable {
            timerFinished.set(true)
            checkVersionAndNavigate()
        }, 3000, TimeUnit.MILLISECONDS)
        timer.shutdown()
    }

    override fun onStart() {
        super.onStart()

        // Converts 40 dp to pixels, e.g. 120 px at a density of 3.0.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            40f, resources.displayMetrics)

        // set background width to the root width plus the offset on both sides
        val root = binding.layoutRoot
        // Only when the root already has a settled width can it be used now; otherwise the
        // listener waits for the next layout pass.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            // E.g. a 1080 px root with a 120 px offset gives a 1320 px container.
            val parentWidth = root.width + (offset * 2).toInt()
            val backgroundContainer = binding.backgroundContainer
            backgroundContainer.updateLayoutParams {
                width = parentWidth
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            root.addOnLayoutChangeListener(BackgroundWidthListener(offset, this))
        }

        // initiate entry animation
        val animatorSet = AnimatorSet()
        animatorSet.startDelay = 200

        val shield: Earmark = binding.omEarmark
        animatorSet.fadeSlideIn(shield, 100)

        val heading: TextView = binding.heading
        val headingFade = heading.fadeIn(500)
        val headingSlide = heading.slideFromX(500, DecelerateInterpolator(), 100f)
        animatorSet.startDelay = 100
        animatorSet.playTogether(headingFade, headingSlide)

        val background = binding.backgroundImage
        // Uses the same offset that widened the background container.
        val backgroundSlide = background.slideFromX(4000, AccelerateDecelerateInterpolator(), offset)
        animatorSet.startDelay = 100
        animatorSet.play(backgroundSlide)


        val ribbon: ConstraintLayout = binding.ribbon
        animatorSet.startDelay = 100
        val ribbonFade = ribbon.fadeIn(500)
        // View.TRANSLATION_Y.name is the property name "translationY"; the ribbon moves from 100
        // px below its place back to 0.
        val ribbonSlide = ObjectAnimator.ofFloat(ribbon, View.TRANSLATION_Y.name, 100f, 0f)
        ribbonSlide.duration = 500
        ribbonSlide.interpolator = DecelerateInterpolator()
        animatorSet.playTogether(ribbonFade, ribbonSlide)

        // startDelay is assigned several times above; the value in force when the set starts is
        // the last one, 100 ms.
        animatorSet.start()

    }

    // back navigation is disabled on the splash screen
    override fun onBackPressed() {

    }

    fun checkVersionAndNavigate() {

        // compareAndSet lets only the first caller that sees both flags set navigate. E.g. config
        // completes at 1.2 s while timerFinished is still false, so nothing happens; at 3 s the
        // timer call finds both flags true and wins the swap.
        if (timerFinished.get() && dataLoaded.get() && navigated.compareAndSet(false, true)) {
            // if local < remote, show update screen
            val localVersion = VersionInfo("2.27.36")
            val minVersionRemote = getRemoteConfig(this).getString("mom_minVersion")
            val minimumVersion = VersionInfo(minVersionRemote)

            val next = if (localVersion < minimumVersion)
                ForceUpdateActivity::class.java
            else
                MainActivity::class.java

            startActivity(Intent(this, next))
            // Finishing removes the splash screen from the back stack, so returning from the next
            // screen doesn't show it again.
            finish()
        }

    }

    companion object {
        @JvmField
        val TAG = SplashActivity::class.simpleName
    }
}
