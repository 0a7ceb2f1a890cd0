/*
 * Shows the rewards join screen, sets up the shared toolbar, menu and navigation from whether the
 * user came from the nav bar, and reports the screen for tracking.
 */
package com.ralrerix.myoldmutual.rewards.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentRewardsJoinBinding
import app.fragment.ext.getMarkupText
import app.fragment.ext.getNavBar
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.feedback.ScreenTrackable

/**
 * Screen for joining rewards programme
 */
class JoinRewardsFragment : Fragment(R.layout.fragment_rewards_join), ScreenTrackable {

    private val binding: FragmentRewardsJoinBinding by viewBinding()

    /**
     * Read once, when first used; a missing argument bundle or key counts as false.
     */
    val navigatedFromNavbar: Boolean by lazy {
        arguments?.getBoolean("navigatedFromNavbar", false) ?: false
    }

    override val screenName = "rewards_upsell"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getProductsViewModel().apply {
            setupNavigation(getNavController(), navigatedFromNavbar)
            // The screen is always drawn in the light theme and the toolbar is always shown.
            applyStyling(ThemeMode.LIGHT, true)
            updateMenuVisibility(navigatedFromNavbar, false)
            setToolbarVisible(true)
        }

        // The bottom nav bar is visible only when the screen was opened from it.
        getNavBar().setVisible(navigatedFromNavbar)
        binding.joinRewardsHeading.text = getMarkupText(R.string.joinRewards_heading)

        // Reports the screen as "rewards_upsell" after the view is set up.
        trackScreen(this)
    }

    companion object
}
