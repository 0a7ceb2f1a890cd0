/*
 * Abstract base for withdrawal screens that share an activity-scoped WithdrawalsViewModel. When
 * the view is created, it calls fetchDelayed with getWithdrawalsData and a WithdrawalsTracker,
 * which binds withdrawalsDataState to the view model's withdrawals live data. On success, that
 * observer passes the data to onWithdrawalsDataLoaded. On failure, it shows a retry banner that
 * repeats the same fetch. setWithdrawalTypes clears the journey whenever the chosen types change,
 * and isCurrentDestination decides which destinations count as part of the stepped flow.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDestination
import app.interop.bindTo as attachTo
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.ContractManagementFragment
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import loading.LoaderHolder
import app.feedback.SmartBindingGroup
import app.livedata.hasSuccessfulData
import app.result.ResourceObserver
import app.feedback.MessageHost.MessageState
import app.withdrawals.WithdrawalsViewModel
import app.withdrawals.fetchWithdrawalsData
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

abstract class WithdrawalsFragment(
    @LayoutRes layoutId: Int
) : ContractManagementFragment(layoutId) {

    val withdrawalsViewModel by activityViewModels<WithdrawalsViewModel>()
    override val viewModel: WithdrawalsViewModel
        get() = withdrawalsViewModel

    private val tracker = MessageState()

    var errorBanner: Int? = null
    override val pauseState
        get() = tracker

    /**
     * A model counts as loaded only when it is not an error and has a value, so an empty non-error
     * model also shows the banner. The loader is dismissed in both branches.
     */
    protected val withdrawalsDataState = ResourceObserver<WithdrawalsData> { model ->
        if (!model.isError && model.hasValue) {
            dismissIfPaused(this)
            onWithdrawalsDataLoaded(model.requireValue)
        } else {
            // Show the error.
            errorBanner = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                // The retry passes the stored banner id and a new tracker, but no shouldFetch
                // check.
                fetchDelayed(::getWithdrawalsData, bannerId = errorBanner, callback = WithdrawalsTracker())
            }
        }
        LoaderHolder.dismiss("Hiding loader")
    }

    /**
     * Overrides should call super, or the policy data is never stored in the view model.
     */
    protected open fun onWithdrawalsDataLoaded(details: WithdrawalsData) {
        viewModel.storePolicyData(details.policyData)
    }


    /**
     * Lists are compared in order, so options [A, B] followed by a call with (B, A) counts as a
     * change and triggers a reset.
     */
    fun setWithdrawalTypes(vararg withdrawalTypes: WithdrawalType): Unit {
        // Check against the existing set.
        if (viewModel.options != withdrawalTypes.toList()) {
            // The options were changed. Wipe it, but keep the reason given on the screen before.
            val reason = viewModel.journeyData.withdrawalReason
            // reset wipes the journey data, so the reason is read first and written back
            // afterwards.
            viewModel.reset()
            viewModel.journeyData.withdrawalReason = reason

            with(viewModel) {
                // Store this selection.
                journeyData.withdrawalTypes = withdrawalTypes.toList()

                // Go through the products, and reset.
                products.forEach {
                    // Each product is cleared before the list is replaced by an empty one.
                    it.reset()
                    it.withdrawalAmount = null
                }

                products = emptyList()
                primaryFlag = null
                secondaryFlag = null
            }
        }
    }

    override fun onViewCreatedExtra() {
        // fetchDelayed gets a shouldFetch check based on whether the live data already holds
        // successful data.
        fetchDelayed(
            ::getWithdrawalsData,
            bannerId = errorBanner,
            callback = WithdrawalsTracker(),
            shouldFetch = { viewModel.withdrawalsLiveData.hasSuccessfulData() }
        )
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    fun getWithdrawalsData() {
        // The contract id must be set in the journey data before this call, or the !! throws a
        // NullPointerException.
        val contractId = viewModel.journeyData.contractId!!

        viewModel.apply {
            logMessage("Getting withdrawals implication content...")
            // The live data is marked as loading before the fetch is launched.
            setLoading(withdrawalsLiveData)

            launch {
                fetchWithdrawalsData(contractId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackContract()
        trackCurrentScreen(this) { param("content_type", "withdrawal") }
    }

    fun shouldShowStepCounter(destination: NavDestination?): Boolean = isCurrentDestination(destination)

    fun selectWithdrawalTypes(vararg withdrawalTypes: WithdrawalType) = setWithdrawalTypes(*withdrawalTypes)

    protected fun getWithdrawalType(product: Product? = null) = viewModel.findOptionForProduct(product)
    val withdrawalTypes
        get() = viewModel.options
    val withdrawalsData
        get() = viewModel.withdrawalsData

    protected val canWithdrawFully
        get() = viewModel.primaryFlag

    protected val canWithdrawPartially
        get() = viewModel.secondaryFlag

    /**
     * A null destination yields a null id and so returns false. Fund split always counts, while
     * the bank pages and cash-out count only while the amount is not covered.
     */
    override fun isCurrentDestination(destination: NavDestination?): Boolean {
        val id = destination?.id
        val isBankPage = (id == R.id.withdrawalSelectBankFragment) || (id == R.id.withdrawalAddBankFragment)

        return when {
            (id == R.id.withdrawalFundSplitFragment) -> true
            isBankPage -> !viewModel.isAmountCovered

            (id == R.id.withdrawalCashOutFragment) -> !viewModel.isAmountCovered

            else -> false
        }
    }

    /**
     * The constructor reads viewLifecycleOwner, so a tracker can only be created while the
     * fragment has a view.
     */
    protected inner class WithdrawalsTracker : SmartBindingGroup(
        viewLifecycleOwner,
        withdrawalsDataState.attachTo(viewModel.withdrawalsLiveData)
    )
}
