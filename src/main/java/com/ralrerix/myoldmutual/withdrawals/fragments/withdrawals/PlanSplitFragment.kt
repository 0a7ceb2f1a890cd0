/*
 * Lets the user split a withdrawal or loan amount across the plans in `products`, with one amount
 * field per plan. When withdrawals data arrives, onWithdrawalsDataLoaded fills the policy summary,
 * rebuilds the fields and attaches a text watcher to each. Each edit writes the amount back onto
 * its Product and that product's funds, then recalculates the total and validates the field.
 * `amountFields` holds the field and product pairs shared by the watchers, and the maximum
 * checkbox is derived from all of them. navigateToNext picks the next screen from view model
 * flags.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import app.fragment.ext.getFormattedText
import app.fragment.ext.navigateToDestination
import app.formatting.formatAmount
import app.formatting.roundAmount
import app.formatting.toCurrency
import app.interop.makeFocusable
import app.listeners.CheckedChangeHandler
import app.listeners.StrokeDrawableFactory
import app.withdrawals.ui.WithdrawalsClickListener
import app.validation2.DecimalRangeRule
import app.listeners.SimpleTextWatcher
import app.core.DecimalInputFilter
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsPlanSplitBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.Product
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import java.math.BigDecimal

class PlanSplitFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_plan_split) {

    val binding by viewBinding<FragmentWithdrawalsPlanSplitBinding>()

    override val screenName: String = "disinvestment_planSplit"

    /**
     * Field and product pairs in `products` order; the list is cleared and rebuilt on every data
     * load, and every watcher reads the whole list to decide the checkbox state.
     */
    val amountFields: MutableList<Pair<OMEditText, Product>> = mutableListOf()
    /**
     * Read-only view over the same list rather than a copy, so it reflects later rebuilds.
     */
    val amountInputs: List<Pair<OMEditText, Product>> get() = amountFields

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutRoot.makeFocusable()
        binding.primaryButton.setOnClickListener(WithdrawalsClickListener(this))
        binding.maximumCheckbox.setOnCheckedChangeListener(CheckedChangeHandler(this))

        binding.optionHeading.background = StrokeDrawableFactory.createStrokeDrawable(
            requireContext(),
            R.color.periwinkle_light,
            R.dimen.dividerHeight
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus moves to the root container on each resume, so no amount field takes focus by
        // default.
        binding.layoutRoot.requestFocus()
    }

    override fun createAnimators() {
        animateViews(
            getIntroAnimator(),
            binding.summary.headingContainer,
            binding.summary.detailsContainer,
            binding.summary.availableAmountView,
            binding.planContainer,
            binding.total,
            binding.maximumCheckbox,
            binding.primaryButton
        )
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) {

        binding.summary.heading.text = journeyId
        binding.summary.subheading.text = resources.getString(R.string.withdrawals_planSplit_heading)
        binding.summary.policyNumberView.text = viewModel.policyData.policyNumber!!
        binding.summary.policyStatusView.text = requireContext().getString(viewModel.policyData.policyStatus!!.labelRes)
        binding.summary.policyStatusView.setTextColor(
            ContextCompat.getColor(requireContext(), viewModel.policyData.policyStatus!!.colorRes)
        )

        // Sums each product's full amount for its own withdrawal type, e.g. plans offering 1000
        // and 2500 show 3500 as the available amount.
        binding.summary.availableAmountView.value =
            getFormattedText(
                R.string.withdrawals_summary_slab_value,
                products.sumOf { it.amountFor(getWithdrawalType(it)).value }
                    .toCurrency(requireContext()).decoratedValue
            )

        val fieldMarginTop = resources.getDimensionPixelOffset(R.dimen.margin_medium)
        val hasLoan = withdrawalTypes.contains(WithdrawalType.ZERO_INTEREST_LOAN)
        val hasMultiplePlans = products.size > 1

        // The running total is shown only when there is more than one plan to split between.
        binding.total.isVisible = hasMultiplePlans
        binding.maximumCheckbox.text = getString(
            if (hasLoan) {
                R.string.withdrawals_planSplit_checkbox_loan
            } else {
                R.string.withdrawals_planSplit_checkbox_disinvestment
            }
        )
        binding.optionHeading.text = getString(
            if (hasMultiplePlans) {
                R.string.withdrawals_planSplit_amounts_heading_multiplePlans
            } else {
                R.string.withdrawals_planSplit_amounts_heading_singlePlan
            }
        )

        // Both the views and the pairs are cleared before rebuilding, so repeated data loads do
        // not add duplicate fields or leave stale watchers targets in the list.
        binding.planContainer.removeAllViews()
        amountFields.clear()

        // With a single product this hint replaces the per-product hint below; with several
        // products it is null and each field gets its own hint.
        val customHint: String? = if (products.size == 1) {
            getString(
                if (hasLoan) {
                    R.string.withdrawals_planSplit_field_hint_loan
                } else {
                    R.string.withdrawals_planSplit_field_hint_disinvestment
                }
            )
        } else {
            null
        }

        products.forEach { product ->
            val hint = if (data.policyData.policyGroup == PlanType.TWO_IN_ONE
                && (withdrawalTypes.size > 1 || products.size == 1)
            ) {
                product.availableWithdrawalTypes.first().resolveDisplayName(requireContext()).toString()
            } else {
                product.name
            }

            // Helper text showing each plan's maximum appears only when there are several plans;
            // otherwise it is disabled and set to an empty string.
            val shouldShowHelperText = products.size > 1
            val editText = OMEditText(requireContext(), null).apply {
                this.hint = customHint ?: hint
                setHelperTextEnabled(shouldShowHelperText)
                setHelperText(if (shouldShowHelperText) {
                    getFormattedText(
                        R.string.withdrawals_planSplit_helperText,
                        product.amountFor(viewModel.withdrawalTypeFor(product)).decoratedValue
                    )
                } else {
                    ""
                })
                prefixText = CurrencyCode.ZAR.getSymbol(requireContext())
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                setFilters(arrayOf<InputFilter>(DecimalInputFilter(0, 1)))
                strokeColor = ContextCompat.getColor(requireContext(), R.color.grey_cool)
            }
            amountFields.add(editText to product)
            binding.planContainer.addView(
                editText,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // addView with width and height builds the params from the container, and this block
            // then casts them to MarginLayoutParams to add equal top and bottom spacing.
            editText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = fieldMarginTop
                bottomMargin = fieldMarginTop
            }

            // The lower bound depends on the withdrawal type, e.g. a loan with a 500 minimum and
            // 12000 available gives the range 500..12000.
            val minAmount = when {
                getWithdrawalType(product) == WithdrawalType.ZERO_INTEREST_LOAN -> product.minimumLoanAmount.roundedValue()
                else -> product.minimumWithdrawalAmount.roundedValue()
            }
            val maxAmount = product.amountFor(getWithdrawalType(product)).roundedValue()

            editText.setValidator(DecimalRangeRule(minAmount..maxAmount), null)
            editText.addTextWatcher(object : SimpleTextWatcher {
                // The checkbox is set on every edit; it ends up unchecked as soon as any field is
                // blank or differs from its plan's rounded maximum. For example, with two plans
                // and one field still empty, it stays unchecked.
                override fun afterTextChanged(s: Editable) {

                    // Checked only when every field holds its plan's maximum amount
                    binding.maximumCheckbox.isChecked = amountFields.none { (field, fieldProduct) ->
                        field.text.isNullOrBlank() ||
                            field.buildValueString(true).toBigDecimal()
                                .compareTo(fieldProduct.amountFor(getWithdrawalType(fieldProduct)).roundedValue()) != 0
                    }

                    // A blank field is treated as zero, so clearing a field removes that plan from
                    // the total instead of failing to parse.
                    val value = editText.buildValueString(true)
                    val amount = if (value.isBlank()) {
                        BigDecimal.ZERO
                    } else {
                        value.toBigDecimal()
                    }

                    val withdrawalType = viewModel.withdrawalTypeFor(product)

                    // When the amount is unchanged, the fund amounts are left as they are; only
                    // the total and the field error are refreshed.
                    if (product.withdrawalAmount?.compareTo(amount) == 0) {
                        updateTotal()
                        validateField(editText)
                        return
                    }

                    product.withdrawalAmount = amount
                    val maximumAmount = product.amountFor(withdrawalType)

                    // Branch order matters here. A single-fund product takes the typed amount even
                    // when it equals the maximum. For a multi-fund product, an entry that matches
                    // the maximum after rounding stores the exact unrounded maximum and fills
                    // every fund with its full available amount.
                    when {
                        // If one fund, set withdrawal amount of fund equals to amount
                        product.funds.count() == 1 -> {
                            product.funds.first().withdrawalAmount = product.withdrawalAmount
                        }

                        // If amount equal to maximum amount, set the product and each fund to their maximum amounts
                        product.withdrawalAmount?.roundAmount()?.compareTo(maximumAmount.roundedValue()) == 0 -> {
                            product.withdrawalAmount = product.amountFor(withdrawalType).value
                            product.funds.forEach {
                                it.withdrawalAmount = it.availableAmountFor(withdrawalType).value
                            }
                        }

                        else -> {
                            product.reset()
                        }
                    }
                    updateTotal()
                    validateField(editText)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            // setText fires the watcher registered above, so a restored amount also refreshes the
            // checkbox, total and field error.
            product.withdrawalAmount?.let { amount ->
                editText.setText(amount.formatAmount())
            }
        }
        // Called once after the loop, so the total is correct even when no field was prefilled and
        // no watcher fired.
        updateTotal()
        getIntroAnimator().start()
    }

    /**
     * The first match wins. A full withdrawal that is not a full fifth consumption goes to
     * cash-out when allowed and bank details are required. A full withdrawal that is not allowed
     * but needs bank details also goes to cash-out. Otherwise, allowed with bank details goes to
     * confirmation, bank details alone goes to bank selection, and everything else goes to the
     * fund split.
     */
    fun navigateToNext() {
        // `isSkippable` is true exactly when the confirmation branch is taken: allowed, bank
        // details required and not a cash-out.
        val isCashOut = viewModel.isFullWithdrawal && !viewModel.isFullFifthConsumption
        val isSkippable = (viewModel.isAllowed && !isCashOut && viewModel.requiresBankDetails)
        val goesToConfirmation = viewModel.isAllowed && viewModel.requiresBankDetails
        findNavController().navigateToDestination(
            if (goesToConfirmation && viewModel.isFullWithdrawal && !viewModel.isFullFifthConsumption) {
                R.id.withdrawalCashOutFragment
            } else if (!viewModel.isAllowed && viewModel.requiresBankDetails && viewModel.isFullWithdrawal) {
                R.id.withdrawalCashOutFragment
            } else if (goesToConfirmation) {
                R.id.withdrawalConfirmationFragment
            } else if (viewModel.requiresBankDetails) {
                R.id.withdrawalSelectBankFragment
            } else {
                R.id.withdrawalFundSplitFragment
            },
            passthroughExistingFromBs = isSkippable
        )
    }

    /**
     * Missing amounts count as zero, e.g. plans holding 300 and null give a total of 300.
     */
    fun updateTotal() {
        binding.total.text = getFormattedText(
            R.string.withdrawals_planSplit_total,
            OMCurrency.create(
                requireContext(),
                products.sumOf { it.withdrawalAmount ?: BigDecimal.ZERO }
            ).decoratedValue
        )
    }

    /**
     * Requires the field's validator to be a DecimalRangeRule, as set when the fields are built,
     * because the range is read through casts. A missing validator counts as invalid.
     */
    fun validateField(field: OMEditText): Boolean {
        val isValid = field.validator?.valid ?: false
        val max = OMCurrency.create(requireContext(), (field.validator as DecimalRangeRule).range.endInclusive)
        val min = OMCurrency.create(requireContext(), (field.validator as DecimalRangeRule).range.start)

        if (isValid) {
            field.clearError()
        } else {
            field.setError(
                // A result of 3 marks an amount above the allowed range
                if ((field.validator as DecimalRangeRule).lastResult == 3) {
                    getString(R.string.withdrawals_planSplit_error_splitTooHigh, max.decoratedValue)
                } else {
                    getString(R.string.withdrawals_planSplit_error_splitTooLow, min.decoratedValue)
                }
            )
        }

        return isValid
    }

    /**
     * Same result and side effects as validateField, including setting or clearing the field's
     * error.
     */
    fun validateInput(field: OMEditText): Boolean = validateField(field)

    /** The withdrawal type a product's amount is taken for. */
    fun getAllocation(product: Product) = getWithdrawalType(product)
}
