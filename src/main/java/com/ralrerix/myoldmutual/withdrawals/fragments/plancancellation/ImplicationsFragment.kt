/*
 * Shows the implications of cancelling a plan: a heading, formatted body text and the cancellation
 * amount, revealed by the intro animation once PlanCancellationData is bound. On view creation it
 * may force a products refresh, wires the primary button to ClickDispatcher and records the
 * contractId argument as a plan-cancellation selection.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsImplicationsBinding
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import app.dialogs.ClickDispatcher
import app.fragment.ext.getFormattedText
import app.fragment.ext.getProductsViewModel
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions
import app.extensions.formatText

class ImplicationsFragment : PlanCancellationFragment(R.layout.fragment_withdrawals_implications) {

    /**
     * Resolves the static bind function by reflection; construction throws NoSuchMethodException
     * if it is missing.
     */
    private val binding: FragmentWithdrawalsImplicationsBinding by FragmentViewBindingDelegate(
        FragmentWithdrawalsImplicationsBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentWithdrawalsImplicationsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName: String = "disinvestment_implications"

    override fun createAnimators() {
        with(binding) {
            animateViews(
                introAnimator,
                availableAmountView,
                heading,
                implicationsContentBody,
                primaryButton
            )
        }
    }

    /**
     * super runs first, and the animator starts only after every text is filled and the group is
     * made visible.
     */
    override fun bindPlanCancellationData(data: PlanCancellationData) {
        super.bindPlanCancellationData(data)
        binding.heading.text = data.content.implicationsPageData.heading
        binding.implicationsContentBody.text = data.content.implicationsPageData.body.formatText(requireContext())
        binding.planCancellationGroup.isVisible = true
        // decoratedValue is placed inside the withdrawals_summary_slab_value string rather than
        // shown raw.
        binding.availableAmountView.value =
            getFormattedText(
                R.string.withdrawals_summary_slab_value,
                data.policyData.cancellationAmount.decoratedValue
            )
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A products refresh is forced only when canSubmit is false.
        if (viewModel.canSubmit().not()) {
            getProductsViewModel().safeForceRefresh(false, false)
        }
        binding.primaryButton.setOnClickListener(ClickDispatcher(this))
        // A missing contractId argument is stored as an empty string through orEmpty;
        // requireArguments throws if the fragment has no arguments at all.
        val contractId = requireArguments().getString("contractId")
        viewModel.storeSelection(
            contractId.orEmpty(),
            ButtonType.PLAN_CANCELLATION
        )
    }

    companion object
}
