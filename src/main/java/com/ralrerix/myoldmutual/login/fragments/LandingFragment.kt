/*
 * Drives the pre-login landing screen: on view creation it hides the toolbar and menu, applies an
 * optional background image, warns about a rooted device in the prod flavor, and shows a
 * maintenance modal when the current time falls inside the main activity's schedule. It then picks
 * the heading and buttons depending on whether a cached user loads from shared preferences. Each
 * resume hides the keyboard and loader and starts the intro animator that createAnimators filled.
 * When the remote flag useNewAuthVersion is set, a local broadcast receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.ralrerix.myoldmutual.login.fragments

import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.animation.StaggeredIntroFragment
import app.modal.showModal
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.BuildConfig
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentLandingBinding
import com.scottyab.rootbeer.RootBeer
import app.dialogs.LandingClickListener
import app.dialogs.MaintenanceModal
import app.dialogs.RootedDeviceModal
import app.fragment.ext.getFormattedText
import app.fragment.ext.getMainActivity
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getRemoteFlag
import app.fragment.ext.getStyledText
import app.fragment.ext.hideKeyboard
import app.feedback.pauseQueue
import app.fragment.ext.getSharedPreferences
import app.feedback.MessageHost
import app.feedback.ScreenTrackable
import java.time.LocalDateTime
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import loading.LoaderHolder
import app.messaging.MessagingViewModel
import app.ui2.UserCache

class LandingFragment : StaggeredIntroFragment(R.layout.fragment_landing, R.style.AppTheme_Dark),
    ScreenTrackable, MessageHost{

    // Resolves the generated static bind() of the binding class
    val binding: FragmentLandingBinding by FragmentViewBindingDelegate(
        FragmentLandingBinding::class.functions.firstOrNull { it.name == "bind" } as? KFunction<FragmentLandingBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "landing"
    private val viewModel: MessagingViewModel by activityViewModels()
    override val pauseState = MessageHost.MessageState()
    /**
     * Handles only the ACTION_LOGIN_REQUEST action: it shows the login push-notification message
     * as info text, then pauses the message queue. Kotlin's equals on a nullable String returns
     * false for a null intent or action, so these are ignored.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action.equals("ACTION_LOGIN_REQUEST")) {
                showInfoText(this@LandingFragment, getString(R.string.pushNotification_loginMessage))
                pauseQueue(this@LandingFragment)
            }
        }

    }
    /**
     * Set in onViewCreated from shared preferences. Null means no cached user, and that drives the
     * heading text and which button is visible.
     */
    var userGreeting: UserCache? = null

    override fun createAnimators(){
        // Registers the heading, button container and quick-access views on introAnimator.
        // onResume starts this animator on every resume.
        animateViews(introAnimator, binding.heading, binding.buttonContainer, binding.quickAccess)
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Routes lifecycle events explicitly to MessageHost's implementation rather than the
        // fragment superclass.
        super<MessageHost>.onStateChanged(source, event)
    }

    override fun onStart() {
        super.onStart()
        trackCurrentScreen(this)
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        LoaderHolder.loader.hide()
        introAnimator.start()
        // Registration depends on the remote flag. onPause reads the same flag to decide whether
        // to unregister.
        if (MyRalreRixApplication.remoteConfig.getRemoteFlag("useNewAuthVersion"))
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(loginReceiver, IntentFilter("ACTION_LOGIN_REQUEST"))
    }

    override fun onPause() {
        super.onPause()
        if(MyRalreRixApplication.remoteConfig.getRemoteFlag("useNewAuthVersion"))
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getProductsViewModel().setToolbarVisible(false)
        getProductsViewModel().updateMenuVisibility(false, false)
        // When no landing image is available, the background image view is left as the layout set
        // it.
        viewModel.getLandingImage()?.let {
            binding.landingBackground.backgroundImage.setImageDrawable(BitmapDrawable(resources, it))
        }
        // The root check runs only in the prod flavor. Other flavors never show RootedDeviceModal.
        if(BuildConfig.FLAVOR == "prod") {
            val rootCheck = RootBeer(context)
            if(rootCheck.isRooted){
                showModal(RootedDeviceModal())
            }
        }

        val maintenanceSchedule = getMainActivity().maintenanceSchedule

        // A null schedule skips the maintenance check entirely.
        maintenanceSchedule?.also {
            val startDateTime = it.getStartDateTime()
            val endDateTime = it.getEndDateTime()
            val currentTime = LocalDateTime.now()

            // Both bounds are inclusive. For a 22:00–23:00 window, opening the screen at exactly
            // 23:00 still shows the modal, but 23:01 does not.
            if(currentTime >= startDateTime && currentTime <= endDateTime){
                val message = it.describe()
                showModal(MaintenanceModal(
                    fragment = this,
                    message = message
                )())
            }
        }

        // Reloaded on every view creation, so a rebuilt view reflects whatever user is cached at
        // that moment.
        userGreeting = UserCache.loadUser(getSharedPreferences())
        userGreeting?.apply {
            // The main activity receives a user id only when a cached user exists.
            getMainActivity().setUserId(digitalId)
        }
        userGreeting?.let {
            binding.heading.text = getFormattedText(R.string.landing_greeting, it.customer.firstName)
        } ?: run {
            binding.heading.text = getStyledText(R.string.landing_heading)
        }
        binding.registerButton.text = getStyledText(R.string.forgotDetails_button_register)

        // With no cached user, the register button is shown. Otherwise it is replaced by the
        // different-account login button, whose existing text is wrapped in a SpannableString and
        // underlined across its full length.
        if(userGreeting == null) {
            binding.registerButton.visibility = View.VISIBLE
            binding.differentAccountLoginButton.visibility = View.GONE
        } else {
            binding.registerButton.visibility = View.GONE
            binding.differentAccountLoginButton.visibility = View.VISIBLE
            binding.differentAccountLoginButton.setOnClickListener(LandingClickListener(this, 4))
            binding.differentAccountLoginButton.text = SpannableString(binding.differentAccountLoginButton.text).apply {
                setSpan(UnderlineSpan(), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.versionText.text = Analytics.versionLabel()
        // Each listener gets this fragment plus an integer that tells it which control was
        // clicked.
        binding.loginButton.setOnClickListener(LandingClickListener(this, 0))
        binding.registerButton.setOnClickListener(LandingClickListener(this, 1))
        binding.albeRaCard.setOnClickListener(LandingClickListener(this, 2))
        binding.contactUsCard.setOnClickListener(LandingClickListener(this, 3))
    }
}
