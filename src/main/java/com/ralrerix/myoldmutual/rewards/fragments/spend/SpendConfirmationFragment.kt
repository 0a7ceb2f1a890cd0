/*
 * Shows the confirmation step of a rewards points-spend flow and handles what happens after it is
 * submitted. The flow type is stored in the arguments as a SpendPointsOption name. That name picks
 * one of four activity-scoped spend view models, which becomes this screen's stateHolder. On view
 * creation, rewardsStatus gets this fragment as its listener and supplies the heading and entries,
 * and submitSpendRequest shows the loader before handing the submission to rewardsStatus.
 * onRedeemed logs success, updates the balance, refreshes summary and home data and opens a
 * success modal. onRedeemError logs failure and maps the error to a failure modal, whose retry
 * option depends on submitAttempts.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.GradientSlabView
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRewardsSpendConfirmationBinding
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.rewards.model.spend.common.SpendPointsOption
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionError
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import app.rewards.clicks.RewardsBaseFragment
import app.rewards.clicks.InvokeCallbackAction
import app.rewards.clicks.NavigateByCardAction
import app.rewards.clicks.NavigateToRewardsAction
import app.rewards.clicks.SpendConfirmationClickListener
import app.rewards.redeem.AirtimeAndDataSpendViewModel
import app.rewards.redeem.DonatePointsViewModel
import app.rewards.redeem.InvestPointsSpendViewModel
import app.rewards.redeem.SpendBaseViewModel
import app.rewards.redeem.VouchersSpendViewModel
import app.result.Resource
import app.network.ApiResult as ApiError
import app.fragment.ext.getMainActivity
import app.fragment.ext.splitIntoChunks
import loading.LoaderHolder
import app.analytics.AnalyticsParams
import analytics.addBoolean
import app.validation2.ButtonConfig as ModalButton
import budgeting.BudgetingViewModel
import home.viewmodel.HomeViewModel
import rewards.ui.ModalQrFragment
import rewards.summary.RewardsSummaryViewModel
import rewards.balance.PointsBalance
import norrivik.NorriVikListener as RedemptionCallback
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

class SpendConfirmationFragment :
    RewardsBaseFragment(R.layout.fragment_rewards_spend_confirmation), RedemptionCallback {

    // Looks up the generated bind function of the binding class by reflection
    private val binding: FragmentRewardsSpendConfirmationBinding by FragmentViewBindingDelegate(
        FragmentRewardsSpendConfirmationBinding::class.functions
            .find { it.name == "bind" } as? KFunction<FragmentRewardsSpendConfirmationBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * These three view models are activity-scoped, so this screen gets the same instances as other
     * fragments of the same activity, and refreshes started here affect what those screens read.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    private val customerProfileViewModel by activityViewModels<BudgetingViewModel>()

    private val rewardsSummaryViewModel by activityViewModels<RewardsSummaryViewModel>()

    private val spendBaseViewModel: SpendBaseViewModel by lazy {
        // The "norriVik" argument must be the name of a SpendPointsOption, as createArguments
        // writes it. A missing argument throws at the !! and an unknown name throws from valueOf.
        // This property is lazy, so both failures happen on first use, not when the fragment is
        // created.
        when (SpendPointsOption.valueOf(requireArguments().getString("norriVik")!!)) {
            // Every branch gets its view model from the activity's ViewModelStore, so coming back
            // to this screen within the same activity returns the same instance with whatever
            // state it already holds.
            SpendPointsOption.INVEST_YOUR_POINTS -> {
                val activity = getMainActivity()
                ViewModelProvider(
                    activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                ).get(InvestPointsSpendViewModel::class.java)
            }
            SpendPointsOption.AIRTIME_DATA -> {
                val activity = getMainActivity()
                ViewModelProvider(
                    activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                ).get(AirtimeAndDataSpendViewModel::class.java)
            }
            SpendPointsOption.VOUCHERS -> {
                val activity = getMainActivity()
                ViewModelProvider(
                    activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                ).get(VouchersSpendViewModel::class.java)
            }
            SpendPointsOption.DONATE -> {
                val activity = getMainActivity()
                ViewModelProvider(
                    activity,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
                ).get(DonatePointsViewModel::class.java)
            }

            else -> throw IllegalArgumentException("Unknown spend flow")
        }
    }

    /**
     * Counts calls to submitSpendRequest, and onRedeemError offers a retry only while it is below
     * 3. It is a plain field, so a new fragment instance starts again at 0.
     */
    private var submitAttempts = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is registered as rewardsStatus's listener and attached before the heading
        // and entries are read from rewardsStatus.
        with(rewardsStatus) {
            listener = this@SpendConfirmationFragment
            attach(this@SpendConfirmationFragment)
        }
        binding.confirmationView.setConfirmationScreenHeading(
            rewardsStatus.headingFor(requireContext())
        )
        binding.confirmationView.setEntries(rewardsStatus.entriesFor(requireContext()))
        binding.confirmationView.setOnEditButtonClicked(SpendConfirmationClickListener(this, 0))
        binding.continueButton.setOnClickListener(
            SpendConfirmationClickListener(
                this,
                1
            )
        )
    }

    /**
     * Reading stateHolder triggers the lazy lookup of spendBaseViewModel, so a missing or unknown
     * norriVik argument throws on that first read.
     */
    override val stateHolder get() = spendBaseViewModel

    override val screenName: String
        get() = "rewards_spendPoints_confirmation"

    override fun onLoadingChanged(loading: Boolean) {
        // Once loading has finished, the refresh indicator is stopped and the loader is hidden.
        if (loading) return
        stopRefreshing(getSwipeLayout(this), this, onStopped = null)
        LoaderHolder.hideLoader("Hiding loader")
    }

    /**
     * Logs one spend_points event with the success flag and the flow name. The same params object
     * is passed to rewardsStatus.trackEvent before its bundle is logged.
     */
    private fun logSpendEvent(success: Boolean) {
        val analytics = MyRalreRixApplication.analytics
        val params = AnalyticsParams()
        params.addBoolean("success", success)
        params.param("flow", rewardsStatus.getFlowName())
        rewardsStatus.trackEvent(params)
        analytics.logEvent("spend_points", params.bundle)
    }

    override fun onRedeemError(message: String, result: ApiError?,
                               error: RedemptionError?) {
        // submitSpendRequest increments before it submits. After the first and second submissions
        // the count is 1 or 2, so retry is offered; after the third it is 3 and only OK remains.
        val canRetry = submitAttempts < 3
        logSpendEvent(false)
        when (error) {
            // Provider or service outages keep the default title, show the given message and offer
            // contact-us as the secondary button.
            RedemptionError.PROVIDER_OFFLINE, RedemptionError.EESB_SERVICE_UNAVAILABLE -> showFailureModal(
                message = message,
                secondaryButton = contactUsAction(),
            )
            RedemptionError.TRN_REJECTED, RedemptionError.TRN_CANCELLED -> showFailureModal(
                titleRes = R.string.rewards_failureModal_heading_rejected,
                message = message,
                secondaryButton = contactUsAction(),
            )
            // Retry is offered only in this branch and in the else branch.
            RedemptionError.ERR_CC002 -> showFailureModal(
                titleRes = R.string.rewards_failureModal_heading_unableToComplete,
                message = message,
                primaryButton = if (canRetry) {
                    // The bound function reference means a retry calls submitSpendRequest on this
                    // fragment, so it counts as another attempt.
                    ModalButton(R.string.button_retry, InvokeCallbackAction(::submitSpendRequest))
                } else {
                    okButton()
                },
            )
            // Phone number errors, and the recharge and points errors below, pass only a title and
            // the message, leaving both buttons at showFailureModal's defaults.
            RedemptionError.INVALID_PHONE_NUMBER, RedemptionError.PHONE_NUMBER_NOT_RICA_REGISTERED -> showFailureModal(
                titleRes = R.string.rewards_failureModal_heading_invalidNumber,
                message = message,
            )
            RedemptionError.RECHARGE_DECLINED,
            RedemptionError.RECHARGE_NOT_ALLOWED,
            RedemptionError.TRN_NOT_ENOUGH_POINTS -> showFailureModal(
                titleRes = R.string.rewards_failureModal_heading_unableToComplete,
                message = message,
            )
            else -> showFailureModal(
                primaryButton = if (canRetry) {
                    // Any unmatched error, null included, ends up here. This branch passes no
                    // title and no message, only retry-or-OK plus contact-us.
                    ModalButton(R.string.button_retry, InvokeCallbackAction(::submitSpendRequest))
                } else {
                    okButton()
                },
                secondaryButton = contactUsAction(),
            )
        }
    }

    /**
     * The loader shown here is hidden in onLoadingChanged once loading is reported as false.
     */
    fun submitSpendRequest() {
        LoaderHolder.showLoader("Showing loader")
        ++submitAttempts
        rewardsStatus.submit(this)
    }

    override fun onRedeemed(result: Resource<RedemptionResponse>) {
        logSpendEvent(true)
        // Assumes the result carries a value, because it is read before any balance update.
        val response = result.requireValue()
        with(rewardsBalanceViewModel) {
            updateSnapshot(
                triggerResult = snapshotResult,
                newBalanceInfo = run {
                    val newPointsBalance = response.newPointsBalance
                    val newMonetaryValue = response.newMonetaryValue
                    // Both fields are needed. For example, 500 points with a null monetary value
                    // sends null as newBalanceInfo rather than a partial PointsBalance.
                    if (newPointsBalance == null || newMonetaryValue == null) {
                        null
                    } else {
                        PointsBalance(newPointsBalance, newMonetaryValue)
                    }
                },
            )
            onRedemptionResult(result)
        }

        // The summary and the home rewards product are refreshed even if the customer profile id
        // is null, in which case null is passed on.
        rewardsSummaryViewModel.refresh()
        homeViewModel.fetchSingleSolution(
            ProductCategory.REWARDS,
            customerProfileViewModel.getCustomerProfile()?.id,
        )

        // Show confirmation modal
        val confirmationModal = rewardsStatus.buildConfirmationModal(
            context = requireContext(),
            response = response,
        )
        ModalQrFragment.showModal(requireActivity(), childFragmentManager, R.id.layoutRoot) {
            iconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_modal_success)
            secondaryGravity = Gravity.CENTER_HORIZONTAL
            // Card texts that are null become empty strings in the modal.
            heading = confirmationModal.heading ?: ""
            primaryContent = confirmationModal.content ?: ""
            secondaryContent = confirmationModal.secondaryContent ?: ""
            // A QR code is shown only when hasQrVoucher is exactly true, so null and false both
            // skip it. The first voucher number is both the QR payload and, split into 3-character
            // chunks, its title. With no voucher numbers, both stay null.
            if (response.hasQrVoucher == true) {
                val voucherNumber = response.voucherNumbers?.firstOrNull()
                qrData = voucherNumber
                qrTitle = voucherNumber?.splitIntoChunks(chunkSize = 3)
            }
            primaryButtonText = getString(confirmationModal.primaryActionStringRes)
            // The primary button navigates by the confirmation card, and Done returns to rewards.
            primaryButtonAction = NavigateByCardAction(
                fragment = this@SpendConfirmationFragment,
                card = confirmationModal,
            )
            secondaryButtonText = getString(R.string.button_done)
            secondaryButtonAction = NavigateToRewardsAction(this@SpendConfirmationFragment)
        }
    }

    /**
     * This screen has no balance slab.
     */
    override val balanceSlab: GradientSlabView?
        get() = null

    override fun onStart() {
        super.onStart()
        // The intro animator is started on every onStart, not only the first one.
        introAnimator.start()
    }

    override fun createAnimators() {
        // Adds the confirmation view and then the continue button to introAnimator, in that order.
        animateViews(
            introAnimator,
            binding.confirmationView,
            binding.continueButton,
        )
    }

    companion object {
        /**
         * Stores the enum name under the norriVik key, which is the key and format
         * spendBaseViewModel decodes with valueOf.
         */
        fun createArguments(norriVik: SpendPointsOption) = bundleOf(
            "norriVik" to norriVik.name,
        )

        /**
         * Returns the arguments Bundle built by createArguments.
         */
        fun newInstance(norriVik: SpendPointsOption) = createArguments(norriVik)
    }
}
