/*
 * Asks the user whether to turn on biometric login, then moves on to the next screen. Both buttons
 * call onBiometricToggled with the user's answer. An analytics event is logged only when the
 * answer is yes. The answer is stored under "hasEnabledBiometrics" in both cases. Navigation goes
 * to the rewards onboarding splash when the arguments carry firstTimeRewardsSplashUserLogin, and
 * to home otherwise. createArgs builds those arguments under the same key.
 */
package com.ralrerix.myoldmutual.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.animation.ThemedFragment
import app.feedback.ScreenTrackable
import app.feedback.UserPreferences
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getStringResource
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentEnableBiometricAuthenticationBinding

class EnableBiometricAuthenticationFragment :
    ThemedFragment(R.layout.fragment_enable_biometric_authentication, R.style.AppTheme_Dark), ScreenTrackable,
    UserPreferences {

    override val screenName = "prompt_enableBiometricAuthentication"

    private val binding by viewBinding<FragmentEnableBiometricAuthenticationBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getProductsViewModel().updateMenuVisibility(loggedIn = false, topLevel = false)

        binding.heading.text = getStringResource(R.string.biometric_heading)
        binding.yesButton.setOnClickListener {
            onBiometricToggled(biometricSupported = true)
        }
        binding.noButton.setOnClickListener {
            onBiometricToggled(biometricSupported = false)
        }
    }

    fun onBiometricToggled(biometricSupported: Boolean) {
        // Missing arguments or a missing key both yield false, which leads to the home screen.
        val firstTimeRewardsSplashUserLogin = arguments?.getBoolean("firstTimeRewardsSplashUserLogin") ?: false
        if (biometricSupported) {
            val analytics = MyRalreRixApplication.analytics
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.METHOD,
                "login"
            )
            // Sent with the method parameter set to "login", and only for a yes.
            analytics.logEvent("biometrics_activation", bundle)
        }
        // Written for both answers, so choosing no replaces an earlier stored true.
        setBooleanPreference("hasEnabledBiometrics", biometricSupported)
        if (firstTimeRewardsSplashUserLogin) {
            navigateToDestination(navController, R.id.rewardsOnboardingSplashFragment)
        } else {
            navigateToDestination(navController, R.id.action_global_into_homeViewFragment)
        }
    }

    /**
     * createArgs must use the same key that onBiometricToggled reads, or the flag is lost and
     * navigation falls back to home.
     */
    companion object LoginArgsFactory {
        /** The companion under the name the Java listener reads it by. */
        @JvmField
        val Companion: LoginArgsFactory = this

        fun createArgs(firstTimeRewardsUserLogin: Boolean) = bundleOf(
            "firstTimeRewardsSplashUserLogin" to firstTimeRewardsUserLogin
        )
    }
}
