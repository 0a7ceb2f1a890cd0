/*
 * Lets the user choose among several unpaid policies, each shown as an ExpandablePremiumView in
 * premiumSelectionContainer. Every load rebuilds the views, restores selections kept in
 * viewModel.unpaidPolicies and shows a total. updateTotalAmount later recomputes that total from
 * the checked views only. Checkbox clicks go to MultiplePremiumsClickListener with 1 and the
 * primary button with 0, while payment option clicks go to HideErrorTextAction.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import kotlin.reflect.KProperty

import app.premium.ui.HideErrorTextAction
import app.premium.ui.MultiplePremiumsClickListener
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentPremiummanagementMultiplePremiumsBinding
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.premium.view.ExpandablePremiumView
import java.math.BigDecimal
import kotlin.reflect.KFunction

class MultiplePremiumsFragment :
    PremiumManagementFragment(R.layout.fragment_premiummanagement_multiple_premiums) {

    // The binding's "bind" function is looked up by name on the binding class
    val binding: FragmentPremiummanagementMultiplePremiumsBinding by FragmentViewBindingDelegate(
        FragmentPremiummanagementMultiplePremiumsBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentPremiummanagementMultiplePremiumsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "premArrears_premiums_multiple"

    @JvmField
    var premiumViews: List<ExpandablePremiumView> = emptyList()

    override fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) {

        // Clearing first means a repeat load replaces the premium views instead of adding a second
        // set.
        binding.premiumSelectionContainer.removeAllViews()

        // The total starts as the sum over all saved policies, checked or not. For 150.00 and
        // 250.50 it shows 400.50 in OMCurrency's decorated form.
        binding.totalPaymentAmountView.value = (
            OMCurrency.create(
                requireContext(),
                viewModel.unpaidPolicies.sumOf { it.unpaidAmount.value }
            ).decoratedValue
        )

        // apply returns the view itself, so every policy in data yields a view and premiumViews
        // keeps their order.
        premiumViews = data.unpaidPolicies.mapNotNull { unpaidPolicy ->
            //get saved premium that may have been updated
            val savedUnpaidPolicy = viewModel.unpaidPolicies.find { it == unpaidPolicy }

            ExpandablePremiumView(requireContext()).apply {

                // A saved policy equal to this one carries the user's earlier choices, so it is
                // used in place of the freshly loaded one.
                savedUnpaidPolicy?.let {
                    //populate view with saved selections
                    populatePaymentOptions(it, it.paymentDateOptions)
                    selectSavedOption()
                    updateTotalAmount()
                } ?: populatePaymentOptions(
                    unpaidPolicy,
                    unpaidPolicy.paymentDateOptions
                )

                valueTextSize = resources.getDimension(R.dimen.text_large)
                descriptionTextSize = resources.getDimension(R.dimen.text_medium)
                valueTextTypeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                descriptionTextColor = getColor(context, R.color.black)
                setOnCheckBoxClickListener(MultiplePremiumsClickListener(this@MultiplePremiumsFragment, 1))
                setOnPaymentOptionsClickListener(HideErrorTextAction(this@MultiplePremiumsFragment))
                binding.premiumSelectionContainer.addView(this)
            }
        }

        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data is fetched only when none is held, so coming back to this screen keeps earlier
        // selections.
        if (!viewModel.hasUnpaidPolicies()) {
            viewModel.fetchUnpaidPolicies()
        }

        binding.primaryButton.setOnClickListener(MultiplePremiumsClickListener(this, 0))
    }

    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.heading,
            binding.subheading,
            binding.bottomSection,
            binding.primaryButton
        )
    }

    /**
     * Clears the error text and every view's selection error, then sums the selected premium of
     * each checked view.
     */
    fun updateTotalAmount() {
        binding.errorText.isVisible = false
        premiumViews.forEach { it.hasSelectionError = false }
        binding.totalPaymentAmountView.value = (
            OMCurrency.create(
                requireContext(),
                premiumViews.filter { it.isCheckBoxChecked() }.sumOf {
                    // A checked view with no selected premium adds zero. Checked views of 100 and
                    // 50, plus one with no selection, give 150.
                    it.selectedPremium?.unpaidAmount?.value
                        ?: BigDecimal.ZERO
                }
            ).decoratedValue
        )
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingDelegates: Array<KProperty<*>> = emptyArray()
    }
}
