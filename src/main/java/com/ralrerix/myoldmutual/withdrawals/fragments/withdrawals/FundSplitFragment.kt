/*
 * Shows one fund-split step per selected plan and picks its product from the planIndex argument
 * that createArgs stores. When withdrawal data loads, it fills the header for that product and
 * binds the relevant FundListView instances to it. It then either offers a choice between even and
 * specified amounts across funds or shows a single fund list. Choosing an option in the radio
 * group swaps the visible list, may reset the product's amounts, and records the choice in
 * didEvenSplit, which restores the selection on a later load. The properties at the end expose
 * activeFundList, whether the choice is required, and the destination chosen by getNextFragmentId.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsFundSplitBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import com.ralrerix.myoldmutual.withdrawals.views.FundListView
import app.listeners.StrokeDrawableFactory
import app.fragment.ext.getFormattedText
import app.fragment.ext.setRadioGroupError
import java.math.BigDecimal
import app.withdrawals.ui.WithdrawalsClickListener
import app.interop.makeFocusable
import app.ui.CheckedChangeListener

class FundSplitFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_fund_split) {
    val binding: FragmentWithdrawalsFundSplitBinding
            by viewBinding<FragmentWithdrawalsFundSplitBinding>()

    override val screenName: String
        get() = "disinvestment_fundSplit"

    /**
     * Matches the counter text set on load: plan 0 is step 1.
     */
    override val stepCount
        get() = planIndex + 1

    var activeFundList: FundListView? = null
    /**
     * Requires planIndex to be a valid index into products.
     */
    private val currentProduct
        get() = products[planIndex]
    /**
     * True only when the product has several funds that do not already match the withdrawal
     * amount; it is recomputed on every data load.
     */
    var isEvenSplit: Boolean = true
    /**
     * Falls back to plan 0 when the fragment has no arguments.
     */
    val planIndex get() = arguments?.getInt("planIndex") ?: 0

    companion object ArgsFactory {
        /**
         * The key must stay equal to the one the planIndex getter reads.
         */
        fun createArgs(planIndex: Int) = bundleOf(
                "planIndex" to planIndex)

        fun createArguments(planIndex: Int) = createArgs(planIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the requestFocus calls in onResume and
        // onWithdrawalOptionsCheckedChange, which move focus to this root.
        binding.layoutRoot.makeFocusable()

        binding.withdrawalOptionsContainer
                .setOnCheckedChangeListener(CheckedChangeListener { onWithdrawalOptionsCheckedChange(it as RadioButton) })

        binding.primaryButton
                .setOnClickListener(WithdrawalsClickListener(this))

        binding.withdrawalOptionHeading
                .background = StrokeDrawableFactory.createVerticalStrokeDrawable(
                context = requireContext(),
                strokeColorResId = R.color.periwinkle_light,
                verticalDimenResId = R.dimen.dividerHeight)
    }

    override fun onResume() {
        super.onResume()
        binding.layoutRoot.requestFocus()
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) {
        super.onWithdrawalsDataLoaded(data)

        val zeroInterest = getWithdrawalType(currentProduct) == WithdrawalType.ZERO_INTEREST_LOAN
        binding.disinvestmentHeader.stepCounter.text = getFormattedText(
                R.string.withdrawals_stepCounter,
                planIndex + 1, viewModel.totalSteps())

        binding.disinvestmentHeader.productType.text = currentProduct.name
        // Only the last of several products gets the gradient amount view; a single product keeps
        // the default look.
        if (products.size > 1 && planIndex == products.lastIndex) {
            val variableView = binding.disinvestmentHeader.withdrawalAmountView
            val startColor = ContextCompat.getColor(requireContext(), R.color.blue_sky)
            val endColor = ContextCompat.getColor(requireContext(), R.color.cerise)
            val radius = variableView.cornerRadius
            variableView.setGradient(startColor, endColor, radius)
        }
        // A missing withdrawal amount is shown as zero.
        binding.disinvestmentHeader.withdrawalAmountView
                .value = OMCurrency.create(requireContext(),
                        currentProduct.withdrawalAmount ?: BigDecimal.ZERO).decoratedValue

        // Loan wording replaces the default labels only for NGP policies taking a zero-interest
        // loan.
        if (data.policyData.policyGroup == PlanType.NGP && zeroInterest) {
            binding.evenSplitRadioButton.text = resources.getString(
                    R.string.withdrawals_fundSplit_label_loan_evenAmount)
            binding.specifyAmountRadioButton.text = resources.getString(
                    R.string.withdrawals_fundSplit_label_loan_specifyAmount)
            binding.noEvenSplitHeader.text = resources.getString(
                    R.string.withdrawals_fundSplit_label_loan_specifyAmount)
        }

        val singleFund = currentProduct.funds.size == 1
        // Examples: one fund gives false and a single fund list; three funds whose amounts already
        // match the withdrawal give false and a fixed list; three funds that do not match give
        // true and the even-or-specify choice.
        isEvenSplit = currentProduct.funds.size != 1 &&
                !currentProduct.matchesWithdrawalAmount(getWithdrawalType(currentProduct))
        binding.evenSplitRadioButton.isVisible = isEvenSplit == true
        binding.specifyAmountRadioButton.isVisible = isEvenSplit == true

        binding.noEvenSplitFundListContainer.isVisible = isEvenSplit == false || singleFund
        binding.noEvenSplitHeader.isVisible = isEvenSplit == false && !singleFund &&
                !currentProduct.matchesWithdrawalAmount(getWithdrawalType(currentProduct))

        // Single-fund and already-matching products leave no choice to make, so the heading
        // switches to fund details and the error message stays gone.
        if (singleFund || currentProduct.matchesWithdrawalAmount(getWithdrawalType(currentProduct))) {
            binding.withdrawalOptionHeading.text = getString(R.string.withdrawals_fundSplit_heading_fundDetails)
            binding.errorMessage.isGone = true
        } else {
            binding.withdrawalOptionHeading.text = getString(R.string.withdrawals_fundSplit_heading_options)
            (binding.errorMessage.layoutParams as ViewGroup.MarginLayoutParams)
                    .let { params ->
                        params.bottomMargin = 0
                        binding.errorMessage.layoutParams = params
                    }
        }

        if (isEvenSplit == true) {
            // Both lists are bound up front, and the checked radio button decides which one is
            // shown.
            binding.evenSplitFundListContainer.bindProduct(currentProduct, getWithdrawalType(currentProduct)!!)
            binding.specifyAmountFundListContainer.bindProduct(currentProduct, getWithdrawalType(currentProduct)!!)
            // Replays the handler for a button that is already checked, so that visibility and
            // activeFundList agree with it. When no button is found, nothing runs and
            // activeFundList keeps its earlier value.
            binding.withdrawalOptionsContainer.findViewById<RadioButton?>(binding.withdrawalOptionsContainer
                    .checkedRadioButtonId)?.also {
                onWithdrawalOptionsCheckedChange(it)
            }
        } else {
            binding.noEvenSplitFundListContainer.bindProduct(currentProduct, getWithdrawalType(currentProduct)!!)
            (binding.noEvenSplitFundListContainer).takeIf {
                // When the funds already match the withdrawal amount, the first view of every
                // field row is disabled.
                currentProduct.matchesWithdrawalAmount(getWithdrawalType(currentProduct)!!)
            }?.apply {
                binding.noEvenSplitFundListContainer
                        .fieldRows.forEach { it.first.isEnabled = false }
            }
            activeFundList = binding.noEvenSplitFundListContainer
        }
        // Restores an earlier choice for this product; RadioGroup reports a changed check to the
        // listener set in onViewCreated.
        if (currentProduct.didEvenSplit != null) {
            binding.withdrawalOptionsContainer.check(if (currentProduct.didEvenSplit == true)
                binding.evenSplitRadioButton.id else binding.specifyAmountRadioButton.id)
        }
        introAnimator.start()
    }

    /**
     * The checks run in order, so the most specific case wins. With three selected plans,
     * planIndex 0 or 1 leads to another fund-split screen. planIndex 2 goes to confirmation when
     * bank details and a cash-out answer are captured, and to the cash-out screen when that step
     * exists but the first condition fails. Otherwise it goes to bank selection, which includes
     * having bank details captured but no cash-out step.
     */
    fun getNextFragmentId() =
            when {
                planIndex == viewModel.selectedPlans().lastIndex &&
                        viewModel.bankDetailsCaptured && viewModel.hasCashOutStep() &&
                        viewModel.isCashOutCaptured() ->
                    R.id.withdrawalConfirmationFragment
                planIndex == viewModel.selectedPlans().lastIndex && viewModel.hasCashOutStep() ->
                    R.id.withdrawalCashOutFragment
                planIndex == viewModel.selectedPlans().lastIndex ->
                    R.id.withdrawalSelectBankFragment
                else ->
                    R.id.withdrawalFundSplitFragment
            }

    override fun createAnimators() {
        animateViews(introAnimator, 
                binding.disinvestmentHeader.root,
                binding.withdrawalOptionHeading,
                binding.withdrawalOptionsContainer,
                binding.primaryButton)
    }

    fun onWithdrawalOptionsCheckedChange(radioButton: RadioButton) {
        binding.layoutRoot.requestFocus()

        val evenBreakdown = radioButton == binding.evenSplitRadioButton
        binding.evenSplitFundListContainer.isVisible = evenBreakdown
        binding.specifyAmountFundListContainer.isVisible = !evenBreakdown
        activeFundList = if (evenBreakdown)
            binding.evenSplitFundListContainer
        else binding.specifyAmountFundListContainer

        // Amounts are reset and reread from the chosen list when even split is chosen, or when
        // moving from a previous even split to specified amounts. Choosing specified amounts with
        // no earlier choice, or again after specified amounts, keeps what the product holds.
        if (currentProduct.didEvenSplit == true && !evenBreakdown ||
                evenBreakdown) {
            currentProduct.reset()

            if (evenBreakdown)
                binding.evenSplitFundListContainer.readAmounts()
            else
                binding.specifyAmountFundListContainer.readAmounts()
        }

        // Recorded after the reset check, which needs the previous value.
        currentProduct.didEvenSplit = evenBreakdown
        // INVISIBLE hides the message but keeps its space in the layout; its bottom margin is also
        // set to zero.
        binding.errorMessage.visibility = View.INVISIBLE
        (binding.errorMessage.layoutParams as ViewGroup.MarginLayoutParams)
                .let { params ->
                    params.bottomMargin = 0
                    binding.errorMessage.layoutParams = params
                }
        binding.withdrawalOptionsContainer.setRadioGroupError(false)
    }

    /** The names the continue button reads this screen's state by. */
    val fundListView: FundListView? get() = activeFundList

    /**
     * The even-or-specify choice is only offered when isEvenSplit is true.
     */
    val isOptionRequired: Boolean get() = isEvenSplit

    val productIndex: Int get() = planIndex

    /**
     * Recomputed on each read from the view model's current state.
     */
    val nextDestinationId: Int get() = getNextFragmentId()
}
