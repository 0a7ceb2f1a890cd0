/*
 * Collects why a plan is being cancelled: one dropdown for why the policy was taken, one for the
 * reason for the transaction, and a free-text field that appears only when the transaction reason
 * is "Other". onViewCreated installs the validators, the text watcher and the button dispatcher.
 * bindPlanCancellationData then fills both dropdowns from the page content and hooks each
 * selection to its validate method. The three public validate methods return whether their field
 * passes, and they show or clear that field's error as a side effect.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.list.DataAdapter
import dropdown.DefaultDropDownValidator
import app.interop.makeFocusable
import app.dialogs.ClickDispatcher
import app.validation2.TextMatchValidator as TextFieldValidator
import app.withdrawal.ReasonLengthValidator
import app.withdrawal.ReasonsTextWatcher
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsReasonsBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class ReasonsFragment : PlanCancellationFragment(R.layout.fragment_withdrawals_reasons) {
    /**
     * Looks up the generated binding class's static bind function by reflection. If none is found,
     * construction fails with NoSuchMethodException, so the delegate always receives a callable
     * binder.
     */
    val binding: FragmentWithdrawalsReasonsBinding by FragmentViewBindingDelegate(
        FragmentWithdrawalsReasonsBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentWithdrawalsReasonsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val screenName: String = "disinvestment_reasons"

    /**
     * Registers the heading, both dropdowns, the free-text field and the button with
     * introAnimator, which is started at the end of bindPlanCancellationData.
     */
    override fun createAnimators() {
        animateViews(
            introAnimator,
            binding.heading,
            binding.policyReasonDropdown,
            binding.withdrawalReasonDropdown,
            binding.otherFreeText,
            binding.primaryButton
        )
    }

    override fun bindPlanCancellationData(data: PlanCancellationData) {
        binding.run {
            heading.text = data.content.reasonsPageData.heading
            withdrawalReasonDropdown.hint =
                getString(R.string.withdrawals_planCancellation_reasons_reason_for_cancellation_dropdown)

            // Two-in-one policies pass their product list to the shared view model; other policy
            // groups leave it untouched.
            if (data.policyData.policyGroup == PlanType.TWO_IN_ONE) {
                viewModel.setTwoInOneData(data.policyData.products)
            }
            // Both adapters use the list entries themselves as labels, through the identity lambda
            // { it }.
            policyReasonDropdown.setAdapter(
                DataAdapter(
                    requireContext(),
                    data.content.reasonsPageData.reasonsForTakingPolicy,
                    R.layout.view_spinner_dropdown_item,
                    R.id.itemLabel,
                    { it }
                )
            )
            policyReasonDropdown.setOnItemClickListener { validatePolicyReason() }

            withdrawalReasonDropdown.setAdapter(
                DataAdapter(
                    requireContext(),
                    data.content.reasonsPageData.reasonsForPerformingTransaction,
                    R.layout.view_spinner_dropdown_item,
                    R.id.itemLabel,
                    { it }
                )
            )
            // Picking any item other than the exact string "Other" hides the free-text field and
            // clears its error, so an error left from an earlier "Other" entry does not linger.
            // The dropdown is then validated either way.
            withdrawalReasonDropdown.setOnItemClickListener {
                otherFreeText.isVisible = withdrawalReasonDropdown.selectedItem == "Other"
                if (withdrawalReasonDropdown.selectedItem != "Other") {
                    otherFreeText.clearError()
                }
                validateWithdrawalReason()
            }

            // Sets the initial visibility to match the current selection, since the click listener
            // only fires on later picks.
            otherFreeText.isVisible = withdrawalReasonDropdown.selectedItem == "Other"
        }

        introAnimator.start()
    }

    /**
     * Returns the text validator's verdict. When it fails, the error uses the "empty" message for
     * null or blank text and the "invalid" message otherwise; for example, three spaces give the
     * empty message.
     */
    fun validateOtherText(): Boolean = binding.otherFreeText.shouldShowError().also {
        binding.otherFreeText.setErrorResource(
            !it,
            if (binding.otherFreeText.text.isNullOrBlank()) {
                R.string.withdrawals_planCancellation_reasons_error_other_empty
            } else {
                R.string.withdrawals_planCancellation_reasons_error_other_invalid
            }
        )
    }

    /**
     * Passes when shouldShowError() is true or an item is selected. On failure the error text is
     * the installed validator's message, or an empty string if no validator is set.
     */
    fun validatePolicyReason(): Boolean = (binding.policyReasonDropdown.let { it.shouldShowError() || it.selectedItem != null }).also {
        binding.policyReasonDropdown.setErrorText(!it, binding.policyReasonDropdown.dropDownValidator?.errorMessage()?.toString().orEmpty())
    }

    fun validateWithdrawalReason(): Boolean = (binding.withdrawalReasonDropdown.let { it.shouldShowError() || it.selectedItem != null }).also {
        binding.withdrawalReasonDropdown.setErrorText(!it, binding.withdrawalReasonDropdown.dropDownValidator?.errorMessage()?.toString().orEmpty())
    }

    override fun onResume() {
        super.onResume()
        // rootLayout was made focusable in onViewCreated, so this moves focus onto the container
        // each time the screen resumes.
        binding.rootLayout.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            rootLayout.makeFocusable()

            // Each dropdown gets a validator whose only mapped error type is NO_SELECTION, each
            // with its own message string.
            policyReasonDropdown.setDefaultDropDownValidator(
                mapOf(
                    DefaultDropDownValidator.ErrorType.NO_SELECTION to
                        getString(R.string.withdrawals_reasons_error_reasonPolicyEmpty)
                )
            )
            withdrawalReasonDropdown.setDefaultDropDownValidator(
                mapOf(
                    DefaultDropDownValidator.ErrorType.NO_SELECTION to
                        getString(R.string.withdrawals_planCancellation_reasons_error_reasonWithdrawalEmpty)
                )
            )

            // The free-text length bounds come from integer resources and are wrapped in
            // ReasonLengthValidator; the watcher receives the fragment itself.
            val minLength: Int = resources.getInteger(R.integer.minLength_withdrawals_freeText)
            val maxLength: Int = resources.getInteger(R.integer.maxLength_withdrawals_freeText)
            otherFreeText.setValidator(TextFieldValidator(ReasonLengthValidator(minLength, maxLength)))
            otherFreeText.addTextWatcher(ReasonsTextWatcher(this@ReasonsFragment))
            // ClickDispatcher is given this fragment, so button clicks are routed back to it.
            primaryButton.setOnClickListener(ClickDispatcher(this@ReasonsFragment))
        }
    }

    companion object {
        val NOT_APPLICABLE_VALUES: List<String> = listOf("not applicable", "n/a", "na")
    }
}
