/*
 * Shows an in-store spend voucher as a QR code with its amount, above an accordion built from the
 * parcelable "landing" argument. When the view is created, fetchIfNeeded loads the voucher through
 * the activity-scoped view model, but only if the missing-voucher check asks for it.
 * StateCollector then feeds the view model's voucher data to voucherStateHandler for as long as
 * the view lives. On success the handler logs analytics, clears the first-time-user flag, fills
 * the amount slab and QR code, then starts the intro animation. On error it shows a failure modal
 * whose retry button depends on retryCount.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.instore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.dialogs.ClickDispatcher
import app.feedback.SmartBindingGroup
import app.feedback.UserPreferences
import app.fragment.ext.splitIntoChunks
import app.interop.createCombinedLiveData
import app.result.ResourceObserver
import app.rewards.clicks.RewardsBaseFragment
import app.rewards.partners.PartnerCardsView
import app.rewards.redeem.SpendInStoreViewModel
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendQrCodeBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreLanding
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SpendInStoreVoucher
import com.ralrerix.myoldmutual.rewards.views.SpendInStoreSectionView
import accordion.ExpandableView
import instore.view.RewardsAccordionHeader
import instore.view.SpendInStoreInstructionsView
import ui.VoucherFetchAction
import ui.VoucherMissingCheck
import androidx.core.text.parseAsHtml
import loading.LoaderHolder

class QRCodeFragment : RewardsBaseFragment(R.layout.fragment_rewards_spend_qr_code), DataFetcher, UserPreferences {
    override val screenName = "rewards_spendInStore_qrCode"
    /**
     * Scoped to the activity, so this state is shared with other fragments in the same activity
     * and outlives this fragment.
     */
    private val viewModel: SpendInStoreViewModel by activityViewModels()
    private val binding: FragmentRewardsSpendQrCodeBinding by viewBinding()
    /**
     * Evaluated on first use in onViewCreated; requireNotNull throws if the "landing" argument was
     * never supplied.
     */
    private val landing: SpendInStoreLanding by lazy {
        requireNotNull(arguments?.getParcelable<SpendInStoreLanding>("landing"))
    }

    /**
     * Only QrAttemptIncrementer raises this; values 0 and 1 still offer a retry, and 2 or more
     * leave only the OK button.
     */
    var retryCount: Int = 0

    override val stateHolder: SpendInStoreViewModel
        get() = viewModel

    override val balanceSlab: GradientSlabView
        get() = binding.voucherAmount

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns to a fragment whose view already exists.
        stateHolder.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The fetch runs only when VoucherMissingCheck allows it; StateCollector handles the
            // result.
            fetchIfNeeded(
                VoucherFetchAction(viewModel),
                callback = StateCollector(),
                shouldFetch = VoucherMissingCheck(this@QRCodeFragment),
            )

            val landingModel = landing
            // The two items are built in this order, partners and then instructions, and both
            // carry the same landing model as data.
            accordion.setItems(listOf(landingModel.partnersSection.let { section ->
                ExpandableView.Configuration(
                    header = RewardsAccordionHeader(requireContext()).apply {
                        title = section.title.parseAsHtml()
                    },
                    content = SpendInStoreSectionView(requireContext()).apply {
                        heading = null
                        subtitle = section.subtitle
                        content = PartnerCardsView(requireContext()).apply {
                            simplified = section.simplified
                        }
                    }, data = landingModel
                )
            }, landingModel.instructionsSection.let { section ->
                ExpandableView.Configuration(
                    header = RewardsAccordionHeader(requireContext()).apply {
                        title = section.title.parseAsHtml()
                        // Marks the instructions header as the final accordion entry.
                        last = true
                    },
                    content = SpendInStoreSectionView(requireContext()).apply {
                        heading = null
                        subtitle = section.subtitle
                        content =
                            SpendInStoreInstructionsView(requireContext(), section)
                    }, data = landingModel
                )
            }))

            doneButton.setOnClickListener(
                ClickDispatcher(this@QRCodeFragment)
            )
        }
    }

    /**
     * Empty on purpose, because results are handled by voucherStateHandler through StateCollector.
     */
    override fun onFetchComplete() = Unit
    override fun onFetchFallback() = Unit

    override fun createAnimators() {
        // Sets up introAnimator over these four views; it is started only after a voucher loads
        // successfully.
        animateViews(
            introAnimator,
            binding.voucherAmount,
            binding.doneButton,
            binding.qrCode,
            binding.accordion
        )
    }


    private val voucherStateHandler = ResourceObserver<SpendInStoreVoucher> {
        // Hidden before branching, so the loader goes away on both success and error.
        LoaderHolder.loader.hide()

        when {
            !it.isError -> it.requireValue().run {
                MyRalreRixApplication.analytics.logEvent("generate_wi_code_voucher") {
                    param("monetary_value", amount.value)
                }

                // Cleared after the first successful voucher, so later visits are not treated as
                // first-time.
                setBooleanPreference(this@QRCodeFragment, "rewardsSpendInStoreFirstTimeUser", false)

                binding.voucherAmount.run {
                    label = getString(R.string.rewardsSpend_label_voucherAmount)
                    value = amount.displayValue
                }

                // Passes the raw number for the code, plus a copy split by splitIntoChunks(3) for
                // display.
                binding.qrCode.setCode(
                    this.number,
                    this.number.splitIntoChunks(3),
                    getString(R.string.rewards_successModal_label_wiCode)
                )

                introAnimator.start()
            }
            else -> {
                // For example, after two increments retryCount is 2, so 2 < 2 is false and
                // okButton() replaces the retry.
                showFailureModal(
                    retryAction = if (retryCount < 2) loaderAction(QrAttemptIncrementer()) else okButton(),
                    contactUsAction = contactUsAction
                )
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed, not when the
     * fragment is.
     */
    inner class StateCollector : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(voucherStateHandler, viewModel.voucherData),
    )

    // Counts retries so the failure modal stops offering a retry after two attempts.
    inner class QrAttemptIncrementer : () -> Unit {
        /**
         * Runs as the loader action behind the retry button, counting the attempt before it
         * proceeds.
         */
        override fun invoke() {
            retryCount += 1
        }
    }

    companion object
}
