/*
 * Shows a confirmation card that summarises each unpaid policy held by the view model, then reacts
 * to ApiResult values. The card rows come from viewModel.unpaidPolicies. The primary button and
 * the card's edit button share ConfirmationClickListener and are told apart by 0 and 1. Once the
 * view exists, ConfirmationStateCollector is built from the view lifecycle, resultObserver and
 * viewModel.paymentInstructionsResult. A successful result opens a modal made from the success
 * page content. A failed one shows an error banner, and the loader is hidden in both cases.
 */
package com.ralrerix.myoldmutual.premiummanagement.fragments

import kotlin.reflect.KProperty

import app.premium.ui.ConfirmationClickListener
import app.premium.ui.SuccessModalFactory
import android.os.Bundle
import android.view.View
import app.card.CardDetail
import app.ui.views.ConfirmationCardView
import app.feedback.showErrorIdDefault
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentPremiummanagementConfirmationBinding
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import app.modal.showModal
import app.feedback.SmartBindingGroup
import app.interop.createCombinedLiveData
import loading.LoaderHolder
import app.network.ApiResult
import app.result.CallbackObserver
import markup.toMarkup as highlightable
import kotlin.reflect.KFunction

class ConfirmationFragment :
    PremiumManagementFragment(R.layout.fragment_premiummanagement_confirmation) {

    // The binding's "bind" function is looked up by name on the binding class
    private val binding: FragmentPremiummanagementConfirmationBinding by FragmentViewBindingDelegate(
        FragmentPremiummanagementConfirmationBinding::class.members
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentPremiummanagementConfirmationBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "premArrears_confirmation"

    @JvmField
    var bannerId: Int? = null

    /**
     * Builds the card from viewModel.unpaidPolicies rather than from data. Each policy becomes one
     * section of three rows, so two policies give two sections and six rows.
     */
    override fun onUnpaidPolicyLoaded(data: UnpaidPolicyData) {

        ConfirmationCardView(requireContext()).apply {
            val sections: MutableList<ConfirmationCardView.Section> = mutableListOf()
            // The name row shows benefitName when businessSegment is PF in any letter case, and
            // productName otherwise. A missing payment option leaves that row's value null.
            viewModel.unpaidPolicies.mapTo(sections) { unpaidPolicy ->
                ConfirmationCardView.Section(
                    listOf(
                        CardDetail(
                            getString(R.string.premiumManagement_confirmation_policyNameTitle),
                            if (unpaidPolicy.businessSegment.equals("PF", ignoreCase = true)
                            ) unpaidPolicy.benefitName else unpaidPolicy.productName
                        ),
                        CardDetail(
                            getString(R.string.premiumManagement_confirmation_paymentOptionTitle),
                            unpaidPolicy.selectedPaymentOption?.description
                        ),
                        CardDetail(
                            getString(R.string.premiumManagement_confirmation_paymentAmountTitle),
                            unpaidPolicy.unpaidAmount.decoratedValue

                        )
                    )
                )
            }
            val cardData =
                ConfirmationCardView.CardData(
                    heading = getString(R.string.premiumManagement_confirmation_premiumDetailsTitle),
                    sections = sections
                )
            set(
                cardData
            )
            // The same listener class gets 1 here and 0 for the primary button in onViewCreated.
            setOnEditButtonClicked(ConfirmationClickListener(this@ConfirmationFragment, 1))
            binding.contentContainer.addView(this)
        }
    }

    override fun createAnimators() {
        animateViews(introAnimator, binding.contentContainer, binding.primaryButton)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        parentFragmentManager.removeOnBackStackChangedListener(this)
        ConfirmationStateCollector().onFetchStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(ConfirmationClickListener(this, 0))

        // The collector is created here and not earlier because its constructor reads
        // viewLifecycleOwner, which only exists once the view has been created.
        ConfirmationStateCollector()
            .onFetchEnd()
    }

    override fun onResume() {
        super.onResume()
        // Starts the animators that createAnimators attached to the container and the primary
        // button.
        introAnimator.start()
    }

    private inner class ConfirmationStateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(resultObserver, viewModel.paymentInstructionsResult)
    )

    /**
     * This is set up while the fragment is constructed, before any collector is made, so the inner
     * class always finds it set.
     */
    private val resultObserver = CallbackObserver<ApiResult> { result ->
        if (result.isSuccess()) {
            val successScreen = viewModel.unpaidPremiumsData.value?.data!!.content.successPageContent
            val modal = SuccessModalFactory(
                title = successScreen.heading
                    .highlightable(requireContext()),
                text = successScreen.primaryContent
                    .highlightable(requireContext())
            )

            // Calling modal() invokes the factory to produce what showModal displays.
            showModal(modal())
        } else {

                // The returned banner id is kept in bannerId, which Java code can read directly
                // because of @JvmField.
                bannerId = showErrorIdDefault(
                    this, R.string.premiumManagement_bannerError_submissionFailure, arrayOf(), false
                )

        }

        /**
         * This runs after both branches, so the loader is hidden on success and on failure.
         */
        LoaderHolder.hide("Hiding loader")
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingDelegates: Array<KProperty<*>> = emptyArray()
    }
}
