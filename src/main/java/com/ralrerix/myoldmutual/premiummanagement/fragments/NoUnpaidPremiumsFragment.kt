/*
 * Shows the screen for a customer with no unpaid premiums. The heading and both content texts come
 * from noUnpaidPremiumsContent through the markup conversion. The header image gets its own
 * delayed animation, while introAnimator plays the three text views. Every view creation asks the
 * products view model to load unpaid premium data, whatever is already held.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.animation.fadeSlideIn
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentPremiummanagementNoUnpaidPremiumsBinding
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.fragment.ext.getProductsViewModel
import markup.toMarkup as highlightable
import kotlin.reflect.KFunction

class NoUnpaidPremiumsFragment :
    PremiumManagementFragment(R.layout.fragment_premiummanagement_no_unpaid_premiums) {

    // The binding's "bind" function is looked up by name on the binding class
    private val binding: FragmentPremiummanagementNoUnpaidPremiumsBinding by FragmentViewBindingDelegate(
        FragmentPremiummanagementNoUnpaidPremiumsBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentPremiummanagementNoUnpaidPremiumsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "premArrears_premiums_noMissed"

    override fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) {

        binding.heading.text =
            data.content.noUnpaidPremiumsContent.heading.highlightable(requireContext())
        binding.primaryContent.text =
            data.content.noUnpaidPremiumsContent.primaryContent.highlightable(requireContext())
        binding.secondaryContent.text =
            data.content.noUnpaidPremiumsContent.secondaryContent.highlightable(requireContext())

        // The header image gets a separate set, which begins 100 ms after start() is called.
        AnimatorSet().apply {
            startDelay = 100
            fadeSlideIn(binding.headerImage)
            start()
        }

        // The image is made visible right after its delayed set has been started.
        binding.headerImage.isVisible = true

        introAnimator.start()
    }

    /**
     * These are the three text views that onUnpaidPolicyLoaded fills before it starts
     * introAnimator.
     */
    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.heading,
            binding.primaryContent,
            binding.secondaryContent
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, unlike NoticeFragment, which loads only when the view
        // model holds no unpaid policies.
        getProductsViewModel().loadUnpaidPremiumData(false, false)
    }

}
