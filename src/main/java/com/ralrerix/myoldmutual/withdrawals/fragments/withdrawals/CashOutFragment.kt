/*
 * Shows the cash-out step of the withdrawal flow, which asks at most one yes/no question depending
 * on the withdrawal type and the products. When withdrawal data loads, onWithdrawalsDataLoaded
 * fills the step counter and maturity date and attaches a radio listener to each question group.
 * It then reveals the section whose conditions hold, pre-checks its answer from canWithdrawFully
 * or canWithdrawPartially, and starts the intro animation. The validation methods, also exposed as
 * validateAmount, validateFields, onCashOutOptionChanged and onStopPremiumOptionChanged, fail a
 * question only when its section is visible and unanswered. They show or clear that question's
 * error each time they run.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import kotlin.reflect.KProperty
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsCashOutBinding
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import app.listeners.StrokeDrawableFactory
import app.fragment.ext.getFormattedText
import app.fragment.ext.navController
import app.fragment.ext.setRadioGroupError
import app.localization.Localization
import java.time.LocalDate
import app.withdrawals.ui.CashOutRadioListener
import app.withdrawals.ui.WithdrawalsClickListener

class CashOutFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_cash_out) {
    val binding: FragmentWithdrawalsCashOutBinding
            by viewBinding<FragmentWithdrawalsCashOutBinding>()

    override val screenName: String
        get() = "disinvestment_cashOutManagement"

    /**
     * Comes after one fund-split step per selected plan, and those steps count from 1 upwards, so
     * with two selected plans this screen is step 3.
     */
    override val stepCount
        get() = viewModel.selectedPlans().size + 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(WithdrawalsClickListener(this))

        binding.maturityNoteCard.background = StrokeDrawableFactory.createStrokeDrawable(
                context = requireContext(),
                strokeColorResId = R.color.periwinkle_light,
                leftDimenResId = R.dimen.dividerHeight,
                topDimenResId = R.dimen.dividerHeight,
                rightDimenResId = R.dimen.dividerHeight,
                bottomDimenResId = R.dimen.dividerHeight)

        binding.stopPremiumNoteCard.background = StrokeDrawableFactory.createStrokeDrawable(
                context = requireContext(),
                strokeColorResId = R.color.periwinkle_light,
                topDimenResId = R.dimen.dividerHeight)
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) {
        // Whether the counter shows depends on the navigation destination current at the time the
        // data arrives.
        binding.stepCounter.visibility = if (shouldShowStepCounter(
                        navController().currentDestination)) View.VISIBLE else View.GONE

        binding.stepCounter.text = getFormattedText(R.string.withdrawals_stepCounter,
                stepCount, viewModel.totalSteps())

        // Uses the first product that has a maturity date; if no product has one, null is passed
        // as the format argument.
        binding.maturityDate.text = getFormattedText(R.string.withdrawals_cashout_maturityDate,
                products.firstOrNull { it.maturityDate != null }
                        ?.maturityDate?.format(Localization.dateFormatter()))

        // The two groups get the same listener type and differ only in the second argument: 0 for
        // the maturity question and 1 for the stop-premium question.
        binding.maturityOptionsContainer.setOnCheckedChangeListener(
                CashOutRadioListener(this, 0))

        binding.stopPremiumOptionsContainer.setOnCheckedChangeListener(
                CashOutRadioListener(this, 1))


        // === S H O W   N E C E S S A R Y   S T U F F

        val isZeroInterest = getWithdrawalType() == WithdrawalType.ZERO_INTEREST_LOAN
        // Past dates count too, as does any date before today plus three months; a date exactly
        // three months away does not count, because isBefore is strict, and products without a
        // maturity date never count.
        val isMaturing = products.any {
            it.maturityDate?.isBefore(LocalDate.now().plusMonths(3)) == true
        }

        // This condition and the stop-premium one below split on the zero-interest loan type, so
        // this method makes at most one of the two sections visible.
        if (!isZeroInterest && isMaturing) {
            // canWithdrawFully is tri-state here: true pre-selects yes, false pre-selects no, and
            // null leaves the group unchecked so validation will demand an answer.
            when (canWithdrawFully) {
                true -> binding.maturityOptionsContainer.check(binding.maturityYes.id)
                false -> binding.maturityOptionsContainer.check(binding.maturityNo.id)
                else -> binding.maturityOptionsContainer.clearCheck()
            }

            binding.maturityDateSection.isVisible = true
        }

        val isEligibleToStopPremiums = products.any { it.isEligibleToStopPremiums }
        if (getWithdrawalType() == WithdrawalType.ZERO_INTEREST_LOAN && isEligibleToStopPremiums) {
            // Same tri-state pre-selection, driven by canWithdrawPartially.
            when (canWithdrawPartially) {
                true -> binding.stopPremiumOptionsContainer.check(binding.stopPremiumYes.id)
                false -> binding.stopPremiumOptionsContainer.check(binding.stopPremiumNo.id)
                else -> binding.stopPremiumOptionsContainer.clearCheck()
            }

            binding.stopPremiumSection.isVisible = true
        }

        // Started last, once texts, checked answers and section visibility are all set.
        introAnimator.start()
    }

    override fun createAnimators() {
        animateViews(introAnimator, 
                binding.stepCounter,
                binding.heading,
                binding.maturityContent,
                binding.maturityDate,
                binding.maturityYes,
                binding.maturityNo,
                binding.maturityErrorMessage,
                binding.stopPremiumContent,
                binding.stopPremiumYes,
                binding.stopPremiumNo,
                binding.stopPremiumErrorMessage,
                binding.primaryButton)
    }

    /**
     * A hidden section is always valid, and a visible one is valid only once a radio button is
     * checked. The error message and the group's error styling are set on every call, so a valid
     * result also removes an earlier error.
     */
    fun isMaturityValid(): Boolean {
        var isValid = true

        if (binding.maturityDateSection.visibility == View.VISIBLE &&
                binding.maturityOptionsContainer.checkedRadioButtonId == View.NO_ID) {
            isValid = false
        }
        binding.maturityErrorMessage.isVisible = !isValid
        binding.maturityOptionsContainer.setRadioGroupError(!isValid)

        return isValid
    }

    /**
     * Same rule and side effects as isMaturityValid, applied to the stop-premium section.
     */
    fun isStopPremiumValid(): Boolean {
        var isValid = true

        if (binding.stopPremiumSection.visibility == View.VISIBLE &&
                binding.stopPremiumOptionsContainer.checkedRadioButtonId == View.NO_ID) {
            isValid = false
        }
        binding.stopPremiumErrorMessage.isVisible = !isValid
        binding.stopPremiumOptionsContainer.setRadioGroupError(!isValid)

        return isValid
    }

    /** The two questions' checks, as the continue button runs them. */
    fun validateAmount() = isMaturityValid()

    fun validateFields() = isStopPremiumValid()

    /** A new answer clears the question's error. */
    fun onCashOutOptionChanged() = isMaturityValid()

    fun onStopPremiumOptionChanged() = isStopPremiumValid()

    companion object {
        /** Read by the radio listener; this screen keeps no delegated properties of its own. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
