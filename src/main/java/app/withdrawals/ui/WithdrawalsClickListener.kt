/*
 * Handles clicks across the withdrawal journey screens, and toggles a product view when it wraps
 * one. The object held at construction picks the branch in onClick. Each fragment branch validates
 * its inputs first, writes choices into the fragment's viewModel where needed, and only then
 * navigates. The plan split branch may instead show a close-plan alert, and navigation then
 * resumes when that alert is dismissed.
 */
package app.withdrawals.ui

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import app.fragment.ext.navigateWithDefaultOptions
import app.fragment.ext.setRadioGroupError
import app.ui.ext.scrollToInvalidField
import markup.toStyledText
import app.ui.views.DisinvestmentProductView
import budgeting.reminder.DismissDialogClickListener
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewWithdrawalsClosePlanAlertBinding
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.CashOutFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.FundSplitFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ImplicationsFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSelectionFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.PlanSplitFragment
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.ReasonsFragment
import com.ralrerix.myoldmutual.withdrawals.model.PlanType

/**
 * The private constructor takes Any, but each of the seven public constructors accepts one
 * concrete type. This is why the final branch in onClick can cast anything that is not one of the
 * six fragments to DisinvestmentProductView.
 */
internal class WithdrawalsClickListener private constructor(
    private val vm: Any
) : View.OnClickListener {
    constructor(vm: CashOutFragment) : this(vm as Any)
    constructor(vm: FundSplitFragment) : this(vm as Any)
    constructor(vm: ImplicationsFragment) : this(vm as Any)
    constructor(vm: PlanSelectionFragment) : this(vm as Any)
    constructor(vm: PlanSplitFragment) : this(vm as Any)
    constructor(vm: ReasonsFragment) : this(vm as Any)
    constructor(vm: DisinvestmentProductView) : this(vm as Any)

    override fun onClick(view: View) {
        when (vm) {
            is CashOutFragment -> {
                // both validations run so that every field shows its error
                if (vm.validateAmount() and vm.validateFields()) {
                    // viewModel.isEditing picks the confirmation destination; otherwise the flow
                    // goes on to bank selection.
                    vm.getNavController().navigateToDestination(
                        if (vm.viewModel.isEditing) R.id.withdrawalConfirmationFragment
                        else R.id.withdrawalSelectBankFragment
                    )
                }
            }

            is FundSplitFragment -> {
                vm.binding.layoutRoot.requestFocus()
                val optionSelected = vm.binding.evenSplitRadioButton.isChecked ||
                        vm.binding.specifyAmountRadioButton.isChecked
                // The error shows only when neither radio button is checked and an option is
                // required; otherwise an unchecked pair falls through to fund validation.
                if (!optionSelected && vm.isOptionRequired) {
                    val optionsContainer = vm.binding.withdrawalOptionsContainer
                    optionsContainer.setRadioGroupError(true)
                    vm.binding.errorMessage.visibility = View.VISIBLE
                    val errorMessage = vm.binding.errorMessage
                    // Reassigning the mutated params to layoutParams is what makes the view lay
                    // out again with the new bottom margin.
                    val params = errorMessage.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = vm.resources.getDimensionPixelSize(R.dimen.margin_medium)
                    errorMessage.layoutParams = params
                } else {
                    val fundListView = vm.fundListView
                    // Without a fund list view the split counts as invalid, and the click does
                    // nothing more.
                    val fundsValid = if (fundListView == null) {
                        false
                    } else {
                        // map visits every input before all is applied, and the non-short-circuit
                        // and keeps the total check as well, so each field shows its own error.
                        val totalValid = fundListView.validateTotal()
                        val inputsValid = fundListView.fundInputs.map { (input, _) ->
                            input.validate()
                        }.all { it }
                        inputsValid and totalValid
                    }
                    if (fundsValid) {
                        // With three selected products and productIndex 1, index 2 exists, so the
                        // next pass gets arguments for product 2. At productIndex 2, index 3 is
                        // null, so navigation uses no arguments and the editing/reviewing/pending
                        // flag.
                        if (vm.viewModel.selectedProducts.getOrNull(vm.productIndex + 1) == null) {
                            vm.getNavController().navigateToDestination(
                                vm.nextDestinationId,
                                null,
                                vm.viewModel.isEditing && vm.viewModel.isReviewing() &&
                                        !vm.viewModel.hasPendingChanges()
                            )
                        } else {
                            vm.getNavController().navigateWithDefaultOptions(
                                vm.nextDestinationId,
                                FundSplitFragment.createArguments(vm.productIndex + 1)
                            )
                        }
                    }
                }
            }

            is ImplicationsFragment ->
                vm.getNavController().navigateToDestination(R.id.withdrawalReasonsFragment)

            is PlanSelectionFragment -> {
                if (vm.validateSelection()) {
                    // Rebuilt on each valid click from the checked product views only, kept in
                    // view order.
                    vm.viewModel.selectedProducts = vm.productViews.mapNotNull { productView ->
                        if (productView.isChecked) productView.product else null
                    }.toList()
                    vm.getNavController().navigateToDestination(
                        R.id.withdrawalPlanSplitFragment,
                        null,
                        vm.viewModel.isEditing
                    )
                }
            }

            is PlanSplitFragment -> {
                vm.binding.root.requestFocus()
                // map validates every amount input before all combines them, so each invalid field
                // is flagged, not only the first.
                val inputsValid = vm.amountInputs.map { (input, _) -> vm.validateInput(input) }.all { it }
                if (inputsValid) {
                    // the alert is shown for TFSA plans when a withdrawal comes close to the full value
                    val showClosePlanAlert: Boolean? =
                        if (vm.viewModel.screenContent != null && vm.withdrawalsData != null) {
                            // Near the limit means withdrawal amount ≥ maximum minus alert amount:
                            // with a maximum of 10,000 and an alert amount of 500, 9,500 or more
                            // qualifies. A null amount or missing alert data never qualifies.
                            val nearThreshold = vm.viewModel.screenContent?.closePlanAlertData?.let { alert ->
                                vm.products.any { product ->
                                    val withdrawalAmount = product.withdrawalAmount
                                    withdrawalAmount != null &&
                                            withdrawalAmount >= product.maximumWithdrawalAmount.value - alert.amount
                                }
                            } ?: false
                            val data = vm.withdrawalsData!!
                            val isTfsa = data.plan.planType == PlanType.TFSA
                            nearThreshold && isTfsa
                        } else {
                            null
                        }
                    // null, from missing screen content or withdrawal data, is treated like false,
                    // so the user moves on without the alert.
                    if (showClosePlanAlert == true) {
                        // Navigation is deferred to the dismiss listener, which runs this action,
                        // so the user advances only after the dialog closes.
                        val onDismiss = PlanSplitRevalidateAction(vm)
                        val alertData = vm.viewModel.screenContent?.closePlanAlertData
                        val alertBinding = ViewWithdrawalsClosePlanAlertBinding.inflate(vm.layoutInflater)
                        alertBinding.alertHeading.text = alertData?.heading?.toStyledText(vm.requireContext())
                        alertBinding.alertMessage.text = alertData?.body?.toStyledText(vm.requireContext())
                        alertBinding.primaryButton.text = vm.resources.getString(R.string.button_ok)
                        val dialog = AlertDialog.Builder(vm.requireContext())
                            .setView(alertBinding.root)
                            .setOnDismissListener { onDismiss() }
                            .create()
                        alertBinding.primaryButton.setOnClickListener(DismissDialogClickListener(dialog, 2))
                        dialog.show()
                    } else {
                        vm.navigateToNext()
                    }
                }
            }

            is ReasonsFragment -> {
                vm.binding.rootLayout.requestFocus()
                // All three validations run before the && below, so every field's error state is
                // refreshed on each click before scrollToInvalidField is called.
                val policyReasonValid = vm.validatePolicyReason()
                val withdrawalReasonValid = vm.validateWithdrawalReason()
                val otherReasonValid = vm.validateOtherReason()
                val rootLayout = vm.binding.rootLayout
                rootLayout.scrollToInvalidField(
                    vm.binding.policyReasonDropdown,
                    vm.binding.withdrawalReasonDropdown,
                    vm.binding.otherFreeText
                )
                if (policyReasonValid && withdrawalReasonValid && otherReasonValid) {
                    vm.viewModel.journeyData.policyReason = vm.selectedPolicyReason
                    vm.viewModel.journeyData.withdrawalReason = vm.selectedWithdrawalReason
                    // A single withdrawal type is selected automatically. With zero types nothing
                    // is selected here, and the destination check below also skips the types
                    // screen.
                    if (vm.withdrawalsData!!.plan.withdrawalTypes.size == 1) {
                        vm.selectWithdrawalTypes(vm.withdrawalsData!!.plan.withdrawalTypes.first())
                    }
                    // Without multiple products, all of the plan's products become the selection.
                    if (!vm.viewModel.hasMultipleProducts()) {
                        vm.viewModel.selectedProducts = vm.viewModel.withdrawalsData!!.plan.products
                    }
                    val navController = vm.getNavController()
                    // More than one withdrawal type goes to the types screen first; otherwise
                    // multiple products go to plan selection, and a single product goes straight
                    // to the split screen.
                    val destination = if (vm.withdrawalsData!!.plan.withdrawalTypes.size > 1) {
                        R.id.withdrawalTypesFragment
                    } else if (vm.viewModel.hasMultipleProducts()) {
                        R.id.withdrawalPlanSelectionFragment
                    } else {
                        R.id.withdrawalPlanSplitFragment
                    }
                    navController.navigateToDestination(destination)
                }
            }

            else -> (vm as DisinvestmentProductView).toggle()
        }
    }
}
