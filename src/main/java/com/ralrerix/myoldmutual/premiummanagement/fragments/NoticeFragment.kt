/*
 * Shows a notice whose heading and content come from the loaded noticeContent, with a primary
 * button that dispatches on that data. The button listener is only attached once data arrives.
 * View creation loads unpaid premium data only when the view model has none.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import kotlin.reflect.KProperty

import android.os.Bundle
import android.view.View
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentPremiummanagementNoticeBinding
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.fragment.ext.getProductsViewModel
import app.listeners.DispatchingClickListener
import markup.toMarkup as highlightable
import kotlin.reflect.KFunction

class NoticeFragment : PremiumManagementFragment(R.layout.fragment_premiummanagement_notice) {

    // The binding's "bind" function is looked up by name on the binding class
    private val binding: FragmentPremiummanagementNoticeBinding by FragmentViewBindingDelegate(
        FragmentPremiummanagementNoticeBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentPremiummanagementNoticeBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "premArrears_notice"

    override fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) {
        binding.heading.text = data.content.noticeContent.heading.highlightable(requireContext())
        binding.content.text = data.content.noticeContent.content.highlightable(requireContext())
        // The listener is built from the loaded data, so each load replaces it with one holding
        // the latest data. Before any load, this fragment sets no listener on the button.
        binding.primaryButton.setOnClickListener(DispatchingClickListener(data, this))

        introAnimator.start()
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.heading, binding.content, binding.primaryButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // hasUnpaidPolicies is checked on viewModel, but the load goes through the products
            // view model reached from the fragment.
            if (!hasUnpaidPolicies()) {
                getProductsViewModel().loadUnpaidPremiumData(false, false)
            }
        }
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingDelegates: Array<KProperty<*>> = emptyArray()
    }
}
