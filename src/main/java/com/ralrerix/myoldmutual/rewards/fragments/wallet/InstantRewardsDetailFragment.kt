/*
 * Shows one instant-reward voucher from the activity-scoped RewardsViewModel, lets the user claim
 * it, and reports the outcome in a ModalQrFragment modal. onViewCreated fills the screen from the
 * selected voucher and starts observing the view model's redemption result. Tapping the claim
 * button validates the input, shows the loader and asks the view model to redeem.
 * redemptionObserver then picks a success or failure modal, logs an analytics event and hides the
 * loader. attemptCount is shared between the retry button, the text watcher and the failure
 * branch.
 */
package com.ralrerix.myoldmutual.rewards.fragments.wallet

import accordion.ExpandableView
import analytics.putBoolean
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.animation.StaggeredIntroFragment
import app.localization.Localization as DateFormats
import loading.LoaderHolder
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.accordion.AccordionView
import com.ralrerix.myoldmutual.databinding.FragmentInstantRewardsDetailBinding
import com.ralrerix.myoldmutual.databinding.ListitemSimpleAccordionContentBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsPartnerCardBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionStatus
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherGroup
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import app.validation2.ButtonConfig as ModalButton
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getSwipeLayout
import app.fragment.ext.navigateAndPopUpTo
import app.fragment.ext.navigateToDestination
import app.fragment.ext.splitIntoChunks
import app.feedback.ScreenTrackable
import app.listeners.SimpleTextWatcher
import android.text.Editable
import app.feedback.SmartBindingGroup
import instore.view.RewardsAccordionHeader
import app.interop.createCombinedLiveData
import app.interop.getFormattedTextMarkup
import app.interop.getQuantityMarkup
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import rewards.ui.ModalQrFragment
import app.result.ResourceObserver
import app.analytics.AnalyticsParams
import app.ui.loadImage
import rewards.viewmodel.RewardsViewModel

class InstantRewardsDetailFragment : StaggeredIntroFragment(R.layout.fragment_instant_rewards_detail), DataFetcher,
    ScreenTrackable {

    /**
     * Screen name passed on when trackScreen(this) runs in onViewCreated.
     */
    override val screenName: String = "rewards_instantRewards_details"

    // The binding's static "bind" function is looked up reflectively
    @Suppress("UNCHECKED_CAST")
    private val binding: FragmentInstantRewardsDetailBinding by FragmentViewBindingDelegate(
        FragmentInstantRewardsDetailBinding::class.staticFunctions.find { it.name == "bind" }
            as? KFunction<FragmentInstantRewardsDetailBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )
    private val viewModel: RewardsViewModel by activityViewModels()

    /**
     * Re-read on every access; throws IllegalArgumentException if no voucher has been selected in
     * the view model before this screen opens.
     */
    private val voucher
        get() = requireNotNull(viewModel.selectedInstantVoucher)

    /**
     * Also re-read each time; requireValue is applied to the current value of the instant rewards
     * result, and a null value fails requireNotNull.
     */
    private val instantRewards
        get() = requireNotNull(viewModel.instantRewardsResult.value?.requireValue())

    /**
     * Raised only by the failure modal's Retry button, never by the first claim. With 0 the
     * failure branch offers Retry, with 1 it offers it again, and at 2 it offers only OK. So at
     * most two retries follow the first claim. Live validation while typing also begins only once
     * this is at least 1.
     */
    private var attemptCount = 0

    override fun createAnimators() {
        // introAnimator is started near the end of onViewCreated, after every view listed here has
        // been filled.
        animateViews(introAnimator,
            binding.partnerDetails,
            binding.partner,
            binding.voucher,
            binding.divider,
            binding.message,
            binding.cellphoneNumberInput,
            binding.claimButton,
            binding.omLogo,
            binding.infoAccordion,
        )
    }

    /** Claims the voucher, as the claim button does. */
    fun submitClaim() = claimVoucher()

    /**
     * Does nothing unless validate() passes, and validate() also puts the field's error text in
     * place. The loader shown here is hidden at the end of redemptionObserver on both success and
     * error.
     */
    private fun claimVoucher() {
        if (validate()) {
            val voucherCode = voucher.productCode
            val cellphoneNumber = binding.cellphoneNumberInput.buildValueString(true)
            val redemptionRequest = VoucherRedemptionRequest(voucherCode, cellphoneNumber)

            LoaderHolder.show("Showing loader")
            viewModel.redeemInstantReward(redemptionRequest)
        }
    }

    /**
     * Secondary modal button. It opens contact us and pops the back stack up to the rewards
     * screen.
     */
    private fun contactUsButton() = ModalButton(R.string.button_contactUs) {
        navigateTo(R.id.contactUsFragment, R.id.rewardsFragment)
    }

    /**
     * Clears the stored redemption result when the fragment stops, so that a result whose modal
     * was already shown is not handed to the observer again when the view is observed anew.
     */
    override fun onStop() {
        super.onStop()
        viewModel.clearRedemptionResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)

        getProductsViewModel().setToolbarVisible(true)
        getProductsViewModel().setTheme(ThemeMode.LIGHT, true)
        getProductsViewModel().updateMenuVisibility(false, false)
        // The toolbar's navigation action goes straight to the rewards screen rather than simply
        // going back one step.
        getProductsViewModel().setNavigationListener {
            getNavController().navigateToDestination(R.id.rewardsFragment)
        }

        // The partner card is inflated here in code and added to partnerDetails with full width
        // and wrapped height. Making it non-clickable keeps it display only.
        ViewRewardsPartnerCardBinding.inflate(layoutInflater).run {
            partnerLogo.loadImage(
                voucher.partner.imageUrl,
                ContextCompat.getDrawable(requireContext(), R.drawable.img_thumbnail_placeholder),
                onSuccess = {
                    partnerLogo.imageTintList = null
                },
            )

            root.isClickable = false
            binding.partnerDetails.addView(root, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        binding.run {
            // The qualified this@ form is needed because the binding has its own view named
            // voucher, which would shadow the fragment's voucher property inside this run block.
            partner.text = this@InstantRewardsDetailFragment.voucher.partner.name
            this.voucher.text = this@InstantRewardsDetailFragment.voucher.name
            message.text = this@InstantRewardsDetailFragment.voucher.message
            claimButton.setText(instantRewards.voucherButtonText)
            claimButton.setOnClickListener { claimVoucher() }

            // mutableMapOf keeps insertion order, so redemption instructions come before terms and
            // conditions. If the two titles were ever the same string, the second put would
            // replace the first and leave a single entry.
            val data = mutableMapOf<String, String?>().apply {
                put(
                    getString(R.string.rewards_accordionTitle_redemptionInstructions),
                    this@InstantRewardsDetailFragment.voucher.redemptionInstructions,
                )
                put(
                    getString(R.string.rewards_accordionTitle_termsAndConditions),
                    this@InstantRewardsDetailFragment.voucher.termsAndConditions,
                )
            }

            val configurations = mutableListOf<ExpandableView.Configuration<String?>>()

            // With two entries, index 1 is the last. Only that header gets last = true, and only
            // its content shows the divider.
            data.entries.forEachIndexed { index, (title, content) ->
                configurations.add(
                    ExpandableView.Configuration(
                        header = RewardsAccordionHeader(requireContext()).apply {
                            this.title = title
                            last = index == data.keys.size - 1
                        },
                        content = ListitemSimpleAccordionContentBinding.inflate(layoutInflater).apply {
                            this.content.text = content
                            divider.isVisible = index == data.keys.size - 1
                        }.root,
                        data = content,
                    ),
                )
            }

            infoAccordion.setItems(configurations)

            // A lone section is expanded at once. With the usual two sections both start
            // collapsed.
            if (configurations.size == 1) {
                infoAccordion.toggleAt(0)
            }
        }

        // The phone number input is made visible, configured and watched only for airtime or data
        // vouchers.
        if (voucher.isAirtimeOrData) {
            binding.cellphoneNumberInput.isVisible = true
            binding.cellphoneNumberInput.setHelperText(instantRewards.cellphoneNumberValidationNote)
            binding.cellphoneNumberInput.configurePhoneFormat()
            binding.cellphoneNumberInput.addTextWatcher(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable?) {
                // Before any retry, typing does not re-validate, so no errors appear while the
                // user is still entering the number.
                if (attemptCount >= 1) {
                    validate()
                }
                }
            })
        }

        introAnimator.start()

        // Creating the collector uses viewLifecycleOwner, so it must run here in onViewCreated and
        // not earlier. It combines redemptionObserver with viewModel.redemptionResult.
        RedemptionResultCollector().onFetchEnd()
    }

    /**
     * The result is the phone input's isValid() whatever error branch runs. An empty field gets
     * the field-required message, and otherwise the number error is set or cleared according to
     * validity.
     */
    private fun validate(): Boolean {
        val isValidCellphone = binding.cellphoneNumberInput.isValid()
        if (binding.cellphoneNumberInput.text.isNullOrEmpty()) {
            binding.cellphoneNumberInput.setError(R.string.error_fieldIsRequired)
        } else {
            binding.cellphoneNumberInput.setErrorResource(!isValidCellphone, R.string.rewards_error_cellphoneNumber)
        }

        return isValidCellphone
    }

    /**
     * Builds the failure modal. Passing message = null explicitly gives empty content, not the
     * default failure text. primaryButton must be non-null because it is force-unwrapped below.
     */
    private fun showResultModal(
        @StringRes titleRes: Int = R.string.rewards_failureModal_heading,
        message: CharSequence? = getString(R.string.rewards_failureModal_message),
        primaryButton: ModalButton? = ModalButton(R.string.button_ok) {
            // The modal is shown in childFragmentManager, so popping that back stack closes the
            // modal and leaves this screen in place.
            childFragmentManager.popBackStack()
        },
        secondaryButton: ModalButton? = null,
    ) {
        // Every failure modal logs a failed claim with no voucher group.
        logClaimEvent(null, success = false)

        val builder = ModalQrFragment.createConfig()
        builder.iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_fail)
        builder.secondaryGravity = Gravity.CENTER_HORIZONTAL
        builder.heading = requireContext().getString(titleRes)
        builder.primaryContent = message ?: ""
        builder.primaryButtonText = requireContext().getString(primaryButton?.textRes!!)
        builder.primaryButtonAction = primaryButton!!.action
        secondaryButton?.also {
            builder.secondaryButtonText = requireContext().getString(it.textRes)
            builder.secondaryButtonAction = it.action
        }
        ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot, builder)
    }

    /**
     * Always sends success, partner and voucher. voucher_group is added only when a group is
     * given, which happens only on the success path.
     */
    private fun logClaimEvent(voucherGroup: VoucherGroup?, success: Boolean) {
        MyRalreRixApplication.analytics.logEvent("instant_rewards_claimed", AnalyticsParams().apply {
            putBoolean("success", success)
            voucherGroup?.also {
                put("voucher_group", it.displayName)
            }
            put("partner", voucher.partner.name)
            put("voucher", voucher.name)
        }.bundle)
    }

    /**
     * Handles both outcomes of a redemption. On success it stores the result, reloads instant
     * rewards and logs success before building the modal.
     */
    private val redemptionObserver = ResourceObserver<RedemptionResponse> {
        if (!it.isError) {
            viewModel.onRedemptionResult(it)
            viewModel.getInstantRewards()
            val response = it.requireValue()
            logClaimEvent(response.voucherGroup, success = true)

            val builder = ModalQrFragment.createConfig()
            builder.iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_success)
            builder.secondaryGravity = Gravity.CENTER_HORIZONTAL
            builder.setHeading(requireContext().getString(R.string.rewards_successModal_heading))

            // A null or empty server message falls back to the generic buy-vouchers text.
            val message = if (response.message.isNullOrEmpty()) {
                requireContext().getString(R.string.rewards_successModal_message_buyVouchers)
            } else {
                response.message
            }

            // For data and airtime groups, the partner name, voucher name and message are
            // formatted into the instant-reward template. Other groups show the message as it is.
            val fallbackMessage = when (response.voucherGroup) {
                VoucherGroup.Data, VoucherGroup.Airtime, VoucherGroup.PrimeminsAirtime -> requireContext().getFormattedTextMarkup(
                    R.string.rewards_successModal_message_instantReward,
                    voucher.partner.name,
                    voucher.name,
                    message,
                )

                else -> message
            }
            builder.setPrimaryContent(fallbackMessage)

            // Data shows the expiry date in the long format. Airtime kinds use the plural string
            // with the count and the comma-joined numbers: ["111","222"] gives quantity 2 and
            // "111, 222". A null list gives 0 and "".
            val messageParts = when (response.voucherGroup) {
                VoucherGroup.Data -> requireContext().getString(
                    R.string.rewards_successModal_message_voucherExpiration,
                    response.expiryDate?.format(DateFormats.longDateFormatter()),
                )

                VoucherGroup.Airtime, VoucherGroup.PrimeminsAirtime -> requireContext().run {
                    getQuantityMarkup(
                        R.plurals.rewards_successModal_message_voucherNumbers,
                        response.voucherNumbers?.size ?: 0,
                        response.voucherNumbers?.joinToString { number -> number } ?: "",
                    )
                }

                else -> null
            }
            builder.setSecondaryContent(messageParts ?: "")

            // Only this group gets a QR code. It encodes the first voucher number and shows that
            // number, split by splitIntoChunks(3), as the subtitle.
            if (response.voucherGroup == VoucherGroup.WI_GROUP) {
                val voucherNumber = response.voucherNumbers?.firstOrNull()
                val formattedVoucherNumber = voucherNumber?.splitIntoChunks(3)
                builder.qrData = voucherNumber
                builder.qrSubtitle = formattedVoucherNumber
            }

            builder.primaryButtonText = getString(R.string.button_done)
            // Done leaves this detail screen, not just the modal, and hands Back (which the modal held) back.
            builder.primaryButtonAction = {
                getSwipeLayout().deactivate()
                getNavController().navigateUp()
            }
            ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot, builder)
        } else {
            // data may be null on error. status is then null and the else branch below handles it.
            val response = it.data
            val status = response?.status
            val message = response?.message
            // Read when the modal is built, before any Retry tap increments the counter.
            val canRetry = attemptCount < 2

            when (status) {
                // Insufficient points keeps the default heading, shows the server message and
                // offers contact us.
                RedemptionStatus.InsufficientPoints -> {
                    showResultModal(
                        message = message,
                        secondaryButton = contactUsButton(),
                    )
                }

                RedemptionStatus.Rejected -> {
                    showResultModal(
                        R.string.rewards_failureModal_heading_rejected,
                        message,
                        secondaryButton = contactUsButton(),
                    )
                }

                // These statuses get the unable-to-claim heading and the server message, with only
                // the default OK button.
                RedemptionStatus.NameNotFound,
                RedemptionStatus.MsisdnNotSA,
                RedemptionStatus.MsisdnNotRegistered,
                RedemptionStatus.Refused,
                RedemptionStatus.FreebieAmntExceed,
                RedemptionStatus.Tax,
                RedemptionStatus.Duplicate,
                RedemptionStatus.Failed,
                -> {
                    showResultModal(R.string.rewards_failureModal_heading_unableToClaimReward, message)
                }

                else -> {
                    // Unknown or missing statuses keep the default heading and text. Retry raises
                    // attemptCount and claims again, and once retries run out only OK remains.
                    showResultModal(
                        primaryButton = if (canRetry) {
                            ModalButton(R.string.button_retry) {
                                attemptCount++
                                claimVoucher()
                            }
                        } else {
                            ModalButton(R.string.button_ok) {
                                childFragmentManager.popBackStack()
                            }
                        },
                        secondaryButton = contactUsButton(),
                    )
                }
            }
        }

        // Runs after either branch, matching the show call in claimVoucher.
        LoaderHolder.hide("Hiding loader")
    }

    /**
     * An inner class so that its constructor arguments can read viewLifecycleOwner,
     * redemptionObserver and viewModel from this fragment.
     */
    private inner class RedemptionResultCollector : SmartBindingGroup(
        viewLifecycleOwner,
        createCombinedLiveData(redemptionObserver, viewModel.redemptionResult),
    )

    private fun navigateTo(
        @IdRes destination: Int,
        @IdRes currentDestination: Int? = null,
    ) {
        /**
         * The swipe layout is deactivated before any navigation away from this screen.
         */
        getSwipeLayout().deactivate()

        /**
         * With a current destination, navigation pops back up to it, so contact us replaces the
         * stack above the rewards screen. Without one, the destination is simply navigated to.
         */
        if (currentDestination != null) {
            getNavController().navigateAndPopUpTo(destination, currentDestination)
        } else {
            getNavController().navigateToDestination(destination)
        }
    }
}
