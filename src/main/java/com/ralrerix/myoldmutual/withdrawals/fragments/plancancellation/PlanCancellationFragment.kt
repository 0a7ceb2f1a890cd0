/*
 * Base fragment for the plan-cancellation screens, sharing one activity-scoped view model with the
 * other screens of the flow. When the view is created it requests plan cancellation data for the
 * journey's contract. A resource observer bound to the view model's resource handles the reply: on
 * success it stores the policy data and marks the journey as a plan cancellation, and on failure
 * it shows a retry banner that runs the same fetch again. Subclasses override
 * bindPlanCancellationData to draw the data, calling super first.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.withdrawals.fragments.ContractManagementFragment
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import loading.LoaderHolder
import app.feedback.MessageHost
import app.feedback.SmartBindingGroup
import app.interop.bindTo
import app.livedata.hasSuccessfulData
import app.result.ResourceObserver
import app.withdrawals.PlanCancellationViewModel
import app.withdrawals.fetchPlanCancellationData
import app.feedback.dismissIfPaused
import app.feedback.showRetryButton

abstract class PlanCancellationFragment(@LayoutRes layoutId: Int) :
    ContractManagementFragment(layoutId) {

    override val viewModel: PlanCancellationViewModel by activityViewModels()

    /**
     * For managing our Observers
     */
    inner class PlanCancellationObserver :
        SmartBindingGroup(viewLifecycleOwner, resourceObserver.bindTo(viewModel.planCancellationResource))

    override val pauseState: MessageHost.MessageState = MessageHost.MessageState()

    override fun onViewCreatedExtra() {
        val loadData = ::getPlanCancellationData
        // Built here, after the view exists, because the binding group reads viewLifecycleOwner,
        // which a Fragment only provides while it has a view.
        val observers = PlanCancellationObserver()
        // The trailing check reports whether the resource already holds successful data, and the
        // pending banner id is passed in as well.
        fetchWithDefaults(loadData, bannerId = pendingResultId, callback = observers) {
            viewModel.planCancellationResource.hasSuccessfulData()
        }
    }

    override fun onResume() {
        super.onResume()
        prepareScreen(this)
        trackCurrentScreen(this) { param("content_type", "cancellation") }
    }

    override fun isCurrentDestination(destination: androidx.navigation.NavDestination?): Boolean = false

    val planCancellationData: PlanCancellationData
        get() = viewModel.requirePlanCancellationData()

    /**
     * If withdrawalTypes lacks PLAN_CANCELLATION, the whole list is replaced, so a list holding
     * only another type becomes just PLAN_CANCELLATION; a list that already contains it is left
     * unchanged.
     */
    open fun bindPlanCancellationData(data: PlanCancellationData) {
        viewModel.storePolicyData(data.policyData)
        val withdrawalType = WithdrawalType.PLAN_CANCELLATION
        if (!viewModel.journeyData.withdrawalTypes.contains(withdrawalType)) {
            viewModel.journeyData.withdrawalTypes = listOf(withdrawalType)
        }
    }

    internal val resourceObserver = ResourceObserver<PlanCancellationData> { resource ->
        if (resource.isSuccessful() && resource.hasValue()) {
            dismissIfPaused(this)
            bindPlanCancellationData(resource.requireValue())
        } else {
            // The banner id is kept in pendingResultId, which onViewCreatedExtra hands back as
            // bannerId.
            pendingResultId = showRetryButton(this, R.string.bannerError_serviceUnavailable) {
                getPlanCancellationData()
            }
        }
        // Runs on both paths, so the loader never outlives a reply.
        LoaderHolder.hideLoader()
    }

    /**
     * Loads the plan cancellation content for the current contract.
     */
    fun getPlanCancellationData() {
        // The contract id must be set on the journey before this runs; a null id throws here.
        val contractId = viewModel.journeyData.contractId!!
        viewModel.apply {
            log("Getting withdrawals plan cancellation content...")
            reset()
            fetchPlanCancellationData(contractId)
        }
    }
}
