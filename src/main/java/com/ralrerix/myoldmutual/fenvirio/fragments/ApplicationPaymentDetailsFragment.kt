/*
 * Drives the payment step of an application form, covering bank, account number, account type and
 * debit order day, and checks those inputs. Reference data and saved payment details can arrive in
 * either order. Whichever arrives second calls populateFromDetails, because selecting saved values
 * needs the dropdown adapters and radio buttons built from the reference data. The chosen bank,
 * account type and debit day are kept in fields, and the validate methods read those fields rather
 * than the widget text. Validators and the account-number watcher are attached in
 * onViewStateRestored, after onViewCreated has wired the submit button and checkbox.
 */
package com.ralrerix.myoldmutual.fenvirio.fragments

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import app.ui.list.DataAdapter
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentFenvirioApplicationPaymentDetailsBinding
import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationData
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData
import com.ralrerix.myoldmutual.model.BasicInputOption
import fenvirio.listeners.AccountNumberTextWatcher
import fenvirio.listeners.BankDescriptionGetter
import fenvirio.listeners.FenviRioApplicationFragment
import fenvirio.listeners.PaymentBankSelectListener
import fenvirio.listeners.PaymentOptionDescriptionGetter
import fenvirio.listeners.PaymentOptionSelectListener
import app.interop.makeFocusable
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import app.listeners.CheckedChangeHandler
import app.listeners.ScreenClickListener
import app.ui.CheckedChangeListener
import app.validation2.IntRangeRule
import app.validation2.LengthPatternValidator
import app.validation2.LengthValidator
import app.ui.getViewAt

class ApplicationPaymentDetailsFragment :
    FenviRioApplicationFragment(R.layout.fragment_fenvirio_application_payment_details) {

    /**
     * The generated binding class's "bind" function is found by reflection. If none exists,
     * NoSuchMethodException is thrown when the fragment instance is constructed, not when the view
     * is first used.
     */
    val binding: FragmentFenvirioApplicationPaymentDetailsBinding by FragmentViewBindingDelegate(
        FragmentFenvirioApplicationPaymentDetailsBinding::class.functions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentFenvirioApplicationPaymentDetailsBinding> ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    override val screenName = "fenvirioApplication_paymentDetails"
    override fun getStepNumber() = 5

    /**
     * This stays null until onPaymentDetailsChanged runs, so every read in populateFromDetails
     * goes through safe calls.
     */
    var paymentDetails: FenviRioApplicationData.PaymentDetails? = null
    /**
     * The validate methods treat a null option as nothing selected, whatever text the dropdown
     * shows.
     */
    var bankOption: BankInputOption? = null
    var debitOrderDayOption: BasicInputOption? = null
    var accountTypeOption: BasicInputOption? = null
    /**
     * This keeps the watcher last added so onViewStateRestored can remove it before adding a new
     * one.
     */
    var accountNumberWatcher: TextWatcher? = null
    var referenceData: FenviRioApplicationReferenceData? = null

    override fun onPaymentDetailsChanged(paymentDetails: FenviRioApplicationData.PaymentDetails) {
        this.paymentDetails = paymentDetails

        // If reference data has not loaded yet, population waits. The later onReferenceDataLoaded
        // call does it once both are present.
        if (referenceData != null) {
            populateFromDetails()
        }
    }

    override fun onReferenceDataLoaded(referenceData: FenviRioApplicationReferenceData) {
        this.referenceData = referenceData

        // Initialize options for the bank dropdown
        with(binding.bankDropDown) {
            val adapter = DataAdapter(
                context = requireContext(),
                items = referenceData.bankOptions,
                layoutRes = R.layout.view_spinner_dropdown_item,
                textId = R.id.itemLabel,
                getDisplayValue = BankDescriptionGetter
            )
            setAdapter(adapter)
            setOnItemClickListener(
                PaymentBankSelectListener(
                    dropDown = this,
                    fragment = this@ApplicationPaymentDetailsFragment
                )
            )
        }

        // Initialize options for the account type radio group
        with(binding.accountTypeGroup) {
            // The listener is detached while buttons are relabelled and given new ids, so
            // rebuilding fires no callbacks. It is reattached at the end of this block.
            setOnCheckedChangeListener(null)
            val padding = this@ApplicationPaymentDetailsFragment.resources.getDimensionPixelSize(R.dimen.margin_small)

            // Existing children are reused before new ones are created. For example, with 2
            // account types and 3 existing buttons, buttons 0 and 1 are relabelled and button 2 is
            // hidden below. With 3 types and 1 button, two new RadioButtons are added.
            for (i in referenceData.bankAccountTypes.indices) {
                val radioButton = if (i < childCount) {
                    getViewAt(i)
                } else {
                    RadioButton(requireContext()).also {
                        addView(it)
                    }
                } as RadioButton

                radioButton.apply {
                    // Each pass gives a fresh id, so an id checked earlier no longer matches. The
                    // tag holds the type code, which populateFromDetails uses to find the button.
                    id = View.generateViewId()
                    visibility = View.VISIBLE
                    minHeight = 0
                    setPadding(0, padding, 0, padding)
                    text = referenceData.bankAccountTypes[i].description
                    tag = referenceData.bankAccountTypes[i].code
                }
            }

            // Surplus buttons are hidden rather than removed, so a later load with more types can
            // reuse them.
            for (i in referenceData.bankAccountTypes.size until childCount) {
                getViewAt(i).visibility = View.GONE
            }

            setOnCheckedChangeListener(
                CheckedChangeListener(
                    fragment = this@ApplicationPaymentDetailsFragment
                )
            )
        }

        with(binding.debitOrderDayDropdown) {
            val adapter = DataAdapter(
                context = requireContext(),
                items = referenceData.debitOrderDateOptions,
                layoutRes = R.layout.view_spinner_dropdown_item,
                textId = R.id.itemLabel,
                getDisplayValue = PaymentOptionDescriptionGetter
            )
            setAdapter(adapter)
            setOnItemClickListener(
                PaymentOptionSelectListener(
                    dropDown = this,
                    fragment = this@ApplicationPaymentDetailsFragment
                )
            )
        }

        // This mirrors the check in onPaymentDetailsChanged, so population runs once both inputs
        // are present.
        if (paymentDetails != null) {
            populateFromDetails()
        }
    }

    /**
     * This also runs from onViewCreated, possibly before reference data exists. In that case
     * findViewWithTag finds no matching button and no account type is checked. setText is skipped
     * when the field already shows the same value, so matching text is not rewritten.
     */
    fun populateFromDetails() {
        // Select the bank tied to the payment details
        if (binding.bankDropDown.text.toString() != paymentDetails?.bank?.description) {
            bankOption = paymentDetails?.bank
            bankOption?.let { bank ->
                binding.bankDropDown.setText(bank.description)
            }
        }

        // Display the account number on the form
        if (paymentDetails?.accountNumber != null && binding.accountNumberInput.text.toString() != paymentDetails?.accountNumber) {
            binding.accountNumberInput.setText(paymentDetails?.accountNumber)
        }

        // Select the account type tied to the payment details
        accountTypeOption = paymentDetails?.accountType

        // findViewWithTag returns null when no button carries the code, and then the group's
        // current check is left as it is.
        if (paymentDetails?.accountType != null) {
            binding.accountTypeGroup.findViewWithTag<RadioButton>(paymentDetails?.accountType?.code)
                ?.let { radioButton ->
                    binding.accountTypeGroup.check(radioButton.id)
                }
        }

        // Select the debit order day option tied to the payment details
        if (binding.debitOrderDayDropdown.text.toString() != paymentDetails?.debitOrderDate?.description) {
            debitOrderDayOption = paymentDetails?.debitOrderDate
            debitOrderDayOption?.let { debitOrderDay ->
                binding.debitOrderDayDropdown.setText(debitOrderDay.description)
            }
        }
    }

    fun validateAccountNumber(): Boolean {
        // The result of shouldShowError is used as the validity flag and returned unchanged. Blank
        // text always gets the required-field message. Otherwise !valid is passed as the first
        // argument when setting the invalid-number message.
        val valid = binding.accountNumberInput.shouldShowError()

        when {
            binding.accountNumberInput.text.isNullOrBlank() -> binding.accountNumberInput.setError(R.string.fenvirio_error_paymentDetailsAccountNumber)
            else -> binding.accountNumberInput.setErrorResource(
                !valid,
                R.string.fenvirio_error_paymentDetailsInvalidAccountNumber
            )
        }

        return valid
    }

    /**
     * The result depends only on bankOption being set, not on what text the dropdown shows.
     */
    fun validateBankName(): Boolean {
        return when {
            bankOption == null -> {
                binding.bankDropDown.setError(R.string.fenvirio_error_paymentDetailsBankName)
                false
            }
            else -> {
                binding.bankDropDown.clearError()
                true
            }
        }
    }

    /**
     * As with the bank, only debitOrderDayOption decides the result.
     */
    fun validateDebitOrderDay(): Boolean {
        return when {
            debitOrderDayOption == null -> {
                binding.debitOrderDayDropdown.setError(R.string.fenvirio_error_paymentDetailsDebitOrderDay)
                false
            }
            else -> {
                binding.debitOrderDayDropdown.clearError()
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The root layout, made focusable in onViewCreated, takes focus on each resume.
        binding.layoutRoot.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            layoutRoot.makeFocusable()
            submitButton.setOnClickListener(ScreenClickListener(this@ApplicationPaymentDetailsFragment))
            accountHolderCheckbox.setOnCheckedChangeListener(
                CheckedChangeHandler(
                    this@ApplicationPaymentDetailsFragment
                )
            )
        }

        populateFromDetails()
    }

    /**
     * The pattern accepts 8 to 11 digits only. For example, "12345678" passes, while "1234567" and
     * "123456789012" fail. The debit day rule takes the range 1 to 31.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding.bankDropDown.setValidator(LengthValidator(1, 1), null)
        binding.accountNumberInput.setValidator(LengthPatternValidator("^\\d{8,11}$", 8, 11))
        binding.debitOrderDayDropdown.setValidator(IntRangeRule(IntRange(1, 31)), null)

        // The stored watcher is removed from the input before a fresh one is added, so repeated
        // calls on the same view leave a single watcher attached.
        accountNumberWatcher?.let {
            binding.accountNumberInput.removeTextWatcher(it)
        }

        (AccountNumberTextWatcher(
            fragment = this@ApplicationPaymentDetailsFragment
        )).also { watcher ->
            binding.accountNumberInput.addTextWatcher(watcher)
            accountNumberWatcher = watcher
        }
    }
}
