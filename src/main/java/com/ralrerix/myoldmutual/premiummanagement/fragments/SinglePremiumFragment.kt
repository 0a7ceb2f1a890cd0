/*
 * Screen for a single unpaid premium. It ignores the loaded data and relies on the base for
 * fetching, errors and exit handling. It adds a primary button handled by ClickDispatcher and an
 * intro animation over the heading views.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import android.os.Bundle
import android.view.View
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentPremiummanagementSinglePremiumBinding
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.dialogs.ClickDispatcher

class SinglePremiumFragment : PremiumManagementFragment(R.layout.fragment_premiummanagement_single_premium) {

    private val binding: FragmentPremiummanagementSinglePremiumBinding by viewBinding()

    /**
     * The base class still shows the error banner and hides the loader.
     */
    override fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the intro replays when the user returns to this screen.
        introAnimator.start()
    }

    /**
     * This name is not in the base class's exit-logging list, so leaving from here only
     * invalidates the view model.
     */
    override val screenName: String = "premArrears_premiums_single"

    override fun createAnimators() {
        animateViews(introAnimator, binding.subheading, binding.heading, binding.primaryButton)
    }
}
