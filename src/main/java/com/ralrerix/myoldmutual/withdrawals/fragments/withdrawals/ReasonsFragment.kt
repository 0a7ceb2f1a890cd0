/*
 * Runs the withdrawal reasons step, with one dropdown for why the policy was taken and one for why
 * the withdrawal is made, plus a free-text field that is shown only when the withdrawal reason is
 * exactly "Other". onViewCreated sets up validators, the text watcher and the primary button. Once
 * data is loaded, onWithdrawalsDataLoaded fills the dropdowns and attaches the two nested
 * listeners. Those listeners write each choice into selectedPolicyReason or
 * selectedWithdrawalReason on the fragment and then call its validate methods. The validate
 * methods set the error state on the matching view and return the result.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.view.View
import app.ui.list.DataAdapter
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsReasonsBinding
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import app.interop.makeFocusable
import dropdown.DefaultDropDownValidator
import app.validation2.TextMatchValidator
import app.withdrawals.ui.ReasonLengthValidator
import app.withdrawals.ui.ReasonTextWatcher
import app.withdrawals.ui.WithdrawalsClickListener
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class ReasonsFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_reasons)
{
    companion object
    {
        // Every entry is lower case, so a case-sensitive comparison against this list only matches
        // lower-case input.
        internal val NOT_APPLICABLE_VALUES = listOf("not applicable", "n/a", "na")
    }

    /**
     * This stays null until PolicyReasonSelectionListener stores a choice, and
     * validatePolicyReason treats null as no selection.
     */
    var selectedPolicyReason: String? = null
    var selectedWithdrawalReason: String? = null

    /**
     * The delegate's argument is built when the fragment is constructed. If the generated binding
     * class has no "bind" function, construction fails with NoSuchMethodException rather than
     * failing at first view access.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentWithdrawalsReasonsBinding by FragmentViewBindingDelegate(
            FragmentWithdrawalsReasonsBinding::class.declaredFunctions.find { it.name == "bind" } as? KFunction<FragmentWithdrawalsReasonsBinding>
                    ?: throw NoSuchMethodException("No 'bind' function available to invoke."))

    override val screenName = "disinvestment_reasons"


    override fun animateIntro()
    {
        addIntroViews(
                introAnimator,
                binding.heading,
                binding.policyReasonDropdown,
                binding.withdrawalReasonDropdown,
                binding.otherFreeText,
                binding.primaryButton)
    }

    override fun onWithdrawalsDataLoaded(withdrawalsData: WithdrawalsData)
    {
        // Both adapters show each reason string as it is, through the identity label lambda.
        binding.heading.text = withdrawalsData.content.reasonsPageData.heading
        binding.withdrawalReasonDropdown.hint = getString(R.string.withdrawals_reasons_withdrawalReason_hint)

        binding.policyReasonDropdown.setAdapter(DataAdapter(requireContext(), withdrawalsData.content.reasonsPageData.reasonsForTakingPolicy, R.layout.view_spinner_dropdown_item, R.id.itemLabel,
        { reason -> reason }))
        binding.policyReasonDropdown.setOnItemClickListener(
                PolicyReasonSelectionListener(binding.policyReasonDropdown, this))

        binding.withdrawalReasonDropdown.setAdapter(DataAdapter(requireContext(), withdrawalsData.content.reasonsPageData.reasonsForPerformingTransaction, R.layout.view_spinner_dropdown_item, R.id.itemLabel,
        { reason -> reason }))
        binding.withdrawalReasonDropdown.setOnItemClickListener(
                WithdrawalReasonSelectionListener(binding.withdrawalReasonDropdown, this))

        // This uses the dropdown's current selection so the field matches any item already
        // selected. The comparison is case-sensitive, so "other" leaves the field GONE.
        binding.otherFreeText.visibility =
                (binding.withdrawalReasonDropdown.selectedItem as? String == "Other").let { visible ->
                    if (visible)
                        View.VISIBLE
                     else
                        View.GONE
                }
        // The animator starts only after the content is in place, so the intro views animate with
        // their final text.
        introAnimator.start()
    }

    fun validateOtherReason(): Boolean
    {
        // The field's own shouldShowError() result becomes the return value. The error resource is
        // chosen by content: text such as "  " is blank and gets the "empty" message, while "ab"
        // gets the "invalid" message.
        val isValid = binding.otherFreeText.shouldShowError()
        binding.otherFreeText.setErrorResource(
                !isValid,
                if (binding.otherFreeText.text?.isNotEmpty() == true && binding.otherFreeText.text?.isNotBlank() == true)
                    R.string.withdrawals_reasons_error_other_invalid
                else
                    R.string.withdrawals_reasons_error_other_empty)
        return isValid
    }

    override fun onPause()
    {
        super.onPause()
        // Moving focus to the root layout takes it off the input fields. This works because
        // onViewCreated made the layout focusable.
        binding.rootLayout.requestFocus()
    }

    class PolicyReasonSelectionListener(
            private val dropDown: OMDropDown,
            private val fragment: ReasonsFragment) : OMDropDown.OnItemSelectedListener
    {
        override fun onItemSelected(position: Int, id: Int)
        {
            // A safe cast is used, so a selected item that is not a String stores null and counts
            // as no selection.
            fragment.selectedPolicyReason = dropDown.selectedItem as? String
            fragment.validatePolicyReason()
        }
    }

    class WithdrawalReasonSelectionListener(
            private val dropDown: OMDropDown,
            private val fragment: ReasonsFragment) : OMDropDown.OnItemSelectedListener
    {
        override fun onItemSelected(position: Int, id: Int)
        {
            val selectedItem = dropDown.selectedItem as? String
            fragment.selectedWithdrawalReason = selectedItem

            fragment.binding.otherFreeText.visibility =
                    (selectedItem == "Other").let { visible ->
                        if (visible)
                            View.VISIBLE
                        else
                            View.GONE
                    }

            // When the choice moves away from "Other", the free-text field is hidden and its error
            // state is refreshed.
            if (selectedItem != "Other")
                fragment.validateOtherReason()

            fragment.validateWithdrawalReason()
        }
    }

    // valid if not empty
    fun validatePolicyReason(): Boolean
    {
        // The result is true when shouldShowError() returns true or a policy reason has been
        // stored. The error text is applied only when the result is false, and it falls back to an
        // empty string when no validator is set.
        val isValid = binding.policyReasonDropdown.shouldShowError() || selectedPolicyReason != null
        binding.policyReasonDropdown.setErrorText(!isValid, binding.policyReasonDropdown.dropDownValidator?.errorMessage()?.toString() ?: "")
        return isValid
    }

    fun validateWithdrawalReason(): Boolean
    {
        val isValid = binding.withdrawalReasonDropdown.shouldShowError() || selectedWithdrawalReason != null
        binding.withdrawalReasonDropdown.setErrorText(!isValid, binding.withdrawalReasonDropdown.dropDownValidator?.errorMessage()?.toString() ?: "")
        return isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.rootLayout.makeFocusable()

        // The view model selection is reset on every view creation, before any listener can store
        // a new choice.
        viewModel.resetSelection()

        binding.policyReasonDropdown.setDefaultDropDownValidator(mapOf(DefaultDropDownValidator.ErrorType.NO_SELECTION to getString(R.string.withdrawals_reasons_error_reasonPolicyEmpty)))
        binding.withdrawalReasonDropdown.setDefaultDropDownValidator(mapOf(DefaultDropDownValidator.ErrorType.NO_SELECTION to getString(R.string.withdrawals_reasons_error_reasonWithdrawalEmpty)))

        val minLength = resources.getInteger(R.integer.minLength_withdrawals_freeText)
        val maxLength = resources.getInteger(R.integer.maxLength_withdrawals_freeText)
        // The length bounds come from integer resources, so changing the allowed range needs no
        // code change.
        binding.otherFreeText.setValidator(TextMatchValidator(ReasonLengthValidator(minLength, maxLength)))
        binding.otherFreeText.addTextWatcher(ReasonTextWatcher(this))

        binding.primaryButton.setOnClickListener(WithdrawalsClickListener(this))
    }
}
