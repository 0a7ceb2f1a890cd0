/*
 * Confirms the selected promotion offer and reports the outcome in a modal. onViewCreated hides
 * the toolbar, binds stateObserver to viewModel.acceptResult on the view lifecycle and wires both
 * buttons to OfferConfirmationClickListener. confirmOffer shows the loader and fires the accept
 * call for the selected promotion's offer code; the resulting status reaches stateObserver, which
 * shows a success or failure modal, hides the loader and resets the view model's results. On
 * failure, retryCount compared with RETRY_COUNT_LIMIT decides whether the primary button retries
 * or leaves for rewards.
 */
package com.ralrerix.myoldmutual.rewards.fragments.promotions

import rewards.ui.ModalQrFragment
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.validation2.ButtonConfig as ModalButton
import loading.LoaderHolder
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsPromotionsConfirmationBinding
import app.feedback.ModalFragment
import app.fragment.ext.productsViewModel
import app.feedback.ScreenTrackable
import app.feedback.SmartBindingGroup
import app.rewards.listeners.AcceptOfferAction
import app.rewards.listeners.ConfirmPromotionOfferAction
import app.rewards.listeners.IncrementOfferCountAction
import app.rewards.listeners.OfferConfirmationClickListener
import app.rewards.listeners.OpenRewardsAfterOfferAction
import app.interop.createCombinedLiveData
import app.result.StatusObserver
import app.rewards.promotions.PromotionViewModel

/**
 * Confirms the selected promotion offer and shows the outcome in a modal.
 */
class PromotionsOfferConfirmationFragment :
    Fragment(R.layout.fragment_rewards_promotions_confirmation), ScreenTrackable {

    override val screenName: String = "rewardsPromotions_confirmation"

    /**
     * Activity-scoped, so selectedPromotion and acceptResult are shared with other fragments of
     * the host activity.
     */
    private val viewModel: PromotionViewModel by activityViewModels()

    private val binding by viewBinding<FragmentRewardsPromotionsConfirmationBinding>()

    /**
     * Read only by the failure branch: with the limit of 2, values 0 and 1 give a Retry button,
     * and 2 or more give OK.
     */
    var retryCount = 0

    /**
     * Upon receiving success / error from the offer, shows the matching modal.
     */
    private val stateObserver = StatusObserver { status ->
        if (status.isSuccess) {
            // The config is filled field by field and then handed to showModal, which places the
            // modal in R.id.layoutRoot through childFragmentManager.
            val builder = ModalQrFragment.createConfig()
            builder.iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_success)
            builder.heading = requireContext().getString(R.string.rewards_successModal_heading)
            builder.primaryContent = requireContext().getString(R.string.rewards_successModal_message_promotion)
            val doneText = getString(R.string.button_done)
            val doneAction = AcceptOfferAction(this, builder)
            builder.primaryButtonText = doneText
            builder.primaryButtonAction = doneAction
            ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot, builder)
        } else {
            // with makes the chosen ModalButton the receiver, so textRes and action below belong
            // to that button, and the fragment must be named as
            // this@PromotionsOfferConfirmationFragment.
            with(
                if (retryCount < RETRY_COUNT_LIMIT) {
                    ModalButton(R.string.button_retry, IncrementOfferCountAction(this))
                } else {
                    ModalButton(R.string.button_ok, OpenRewardsAfterOfferAction(this))
                }
            ) {
                // The Done button is the same in both failure variants; only the primary button
                // changes with retryCount.
                val doneAction = ConfirmPromotionOfferAction(this@PromotionsOfferConfirmationFragment)
                val builder = ModalQrFragment.createConfig()
                builder.iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_fail)
                builder.heading = requireContext().getString(R.string.sorry)
                builder.primaryContent = requireContext().getString(R.string.rewards_failureModal_message)
                builder.primaryButtonText = requireContext().getString(textRes!!)
                builder.primaryButtonAction = action
                builder.secondaryButtonText = requireContext().getString(R.string.button_done)
                builder.secondaryButtonAction = doneAction
                ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot, builder)
            }
        }

        // Runs after either modal and pairs with LoaderHolder.show() in confirmOffer.
        LoaderHolder.hide()
        viewModel.resetResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(this)
        productsViewModel.setToolbarVisible(false)
        PromotionsOfferConfirmationStateCollector().onFetchEnd()

        // Both buttons use one listener class, told apart only by the index 0 or 1.
        binding.primaryButton.setOnClickListener(
            OfferConfirmationClickListener(this, 0)
        )
        binding.secondaryButton.setOnClickListener(
            OfferConfirmationClickListener(this, 1)
        )
    }

    /**
     * Observes the result of accepting the offer.
     */
    inner class PromotionsOfferConfirmationStateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        stateObserver.createCombinedLiveData(viewModel.acceptResult)
    )

    /**
     * Accepts the offer of the selected promotion, if any.
     */
    fun confirmOffer() {
        /**
         * With no selected promotion nothing happens: no loader is shown and no call is fired, so
         * stateObserver gets no new status from here.
         */
        viewModel.selectedPromotion?.let {
            LoaderHolder.show()
            viewModel.fireAcceptCall(it.offerCode)
        }
    }

    companion object {
        /**
         * Bound that retryCount must stay below for the failure modal to offer Retry.
         */
        private const val RETRY_COUNT_LIMIT = 2

        /** The delegated-property table that the Java click listener reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
