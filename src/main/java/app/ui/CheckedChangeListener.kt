/*
 * Reacts to radio-group selection changes on behalf of exactly one screen: each constructor stores
 * a single target (a callback, dialog, form or fragment) and leaves the other fields null.
 * onCheckedChanged then runs every null-safe branch in turn, so only the branch for the stored
 * target does any work, reading and writing that target's binding views and state. The listener
 * keeps a reference to its target for as long as it stays registered. Supporting a new screen
 * needs both a constructor and a field here.
 */
package app.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.beneficiary.ui.BeneficiaryAddressSection
import app.beneficiary.ui.BeneficiaryPersonForm
import app.listeners.ValidatedTextField
import budgeting.reminder.ReminderDialog
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.fragments.OmfRenmeLixLoansFragment
import com.ralrerix.myoldmutual.renmelix.fragments.OmiRenmeLixReasonFragment
import com.ralrerix.myoldmutual.claims.fragments.DeceasedDetailsFragment
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemAddressBinding
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationPaymentDetailsFragment
import com.ralrerix.myoldmutual.fenvirio.fragments.QuoteReplacementPolicyFragment
import com.ralrerix.myoldmutual.home.fragments.SelectCrossBorderVehicleFragment
import com.ralrerix.myoldmutual.home.model.ContractDocument
import home.viewmodel.ContractDocumentsJourneyViewModel
import com.ralrerix.myoldmutual.registration.fragments.ForgotDetailsFragment

public class CheckedChangeListener : RadioGroup.OnCheckedChangeListener {

    @Suppress("LeakingThis")
    public constructor(onChange: (View) -> Unit) {
        this.onChange = onChange
    }

    @Suppress("LeakingThis")
    public constructor(view: ReminderDialog) {
        reminderDialog = view
    }

    @Suppress("LeakingThis")
    public constructor(fragment: OmfRenmeLixLoansFragment) {
        this.omfFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(fragment: OmiRenmeLixReasonFragment) {
        this.omiFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(fragment: DeceasedDetailsFragment) {
        this.deceasedDetailsFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(fragment: ApplicationPaymentDetailsFragment) {
        this.paymentDetailsFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(fragment: QuoteReplacementPolicyFragment) {
        this.quoteReplacementPolicyFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(fragment: SelectCrossBorderVehicleFragment) {
        this.selectCrossBorderVehicleFragment = fragment
    }

    @Suppress("LeakingThis")
    internal constructor(fragment: BeneficiaryAddressSection) {
        this.beneficiaryAddressSectionFragment = fragment
    }

    @Suppress("LeakingThis")
    public constructor(form: BeneficiaryPersonForm) {
        this.beneficiaryPersonForm = form
    }

    @Suppress("LeakingThis")
    public constructor(fragment: ForgotDetailsFragment) {
        this.forgotDetailsFragment = fragment
    }

    /**
     * Property initializers run before every secondary constructor body, so these null defaults do
     * not undo the assignment made by the constructor.
     */
    private var onChange: ((View) -> Unit)? = null
    private var reminderDialog: ReminderDialog? = null
    private var omfFragment: OmfRenmeLixLoansFragment? = null
    private var omiFragment: OmiRenmeLixReasonFragment? = null
    private var deceasedDetailsFragment: DeceasedDetailsFragment? = null
    private var paymentDetailsFragment: ApplicationPaymentDetailsFragment? = null
    private var quoteReplacementPolicyFragment: QuoteReplacementPolicyFragment? = null
    private var selectCrossBorderVehicleFragment: SelectCrossBorderVehicleFragment? = null
    private var beneficiaryAddressSectionFragment: BeneficiaryAddressSection? = null
    private var beneficiaryPersonForm: BeneficiaryPersonForm? = null
    private var forgotDetailsFragment: ForgotDetailsFragment? = null

    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
    ) {
        // A checkedId of -1 (selection cleared) finds no view, so the callback is skipped;
        // otherwise it receives the newly checked button.
        group.findViewById<View>(checkedId)?.let { onChange?.invoke(it) }
        // Any change, including a cleared selection, enables the primary button; nothing here ever
        // disables it again.
        reminderDialog?.let {
            it.binding.primaryButton.isEnabled = true
        }
        omfFragment?.let {
            // True only for the payslipYes button; any other id, including -1, sets it false.
            it.payslipChecked = (checkedId == R.id.payslipYes)
        }

        omiFragment?.let {
            // The free-text reason input shows only for radioOther, while the continue button is
            // enabled on every change.
            it.binding.otherReasonInput.isVisible = (checkedId == R.id.radioOther)
            val isEnabled = true
            it.binding.continueButton.isEnabled = isEnabled
        }

        deceasedDetailsFragment?.let {
            // Choosing unnaturalDeathRadio shows the reason dropdown, and shows the text input
            // only if the dropdown's current item is one of unnaturalDeathReasons; any other
            // choice hides both.
            if (checkedId == R.id.unnaturalDeathRadio) {
                it.binding.unnaturalDeathReasonDropdown.isVisible = true
                it.binding.unnaturalDeathReasonInput.isVisible = it.unnaturalDeathReasons
                    .contains(it.binding.unnaturalDeathReasonDropdown.selectedItem)
            } else {
                it.binding.unnaturalDeathReasonDropdown.isGone = true
                it.binding.unnaturalDeathReasonInput.isGone = true
            }
        }

        paymentDetailsFragment?.let { fragment ->

            val noPaymentMethodSelected = (checkedId == -1)
            // -1 means the group was cleared, which shows the account-type validation message.
            fragment.binding.accountTypeValidationText.isVisible = noPaymentMethodSelected
            val checkedView = fragment.binding.accountTypeGroup.findViewById<RadioButton>(checkedId)
            // Each account-type button carries its code as a String tag; with no checked view the
            // code is null.
            val checkedAccountTypeCode = checkedView?.tag as String?

            fragment.accountTypeOption = fragment
                .referenceData
                ?.bankAccountTypes
                ?.firstOrNull { accountType -> accountType.code == checkedAccountTypeCode }
            // The option is null when reference data is missing or no type matches the code, and
            // that null is stored as well. The value is written into the application before
            // saving, and saved before the payment-details live data is updated with it.
            fragment.quoteViewModel.application.paymentDetails.accountType =
                fragment.accountTypeOption
            fragment.quoteViewModel.saveApplication()
            fragment.quoteViewModel.updateLiveData(
                fragment.quoteViewModel.paymentDetailsLiveData,
                fragment.quoteViewModel.application.paymentDetails,
            )
        }

        quoteReplacementPolicyFragment?.let {
            // Selection is compared with the yes button's id; any other id, -1 included, hides the
            // yes card and the button.
            val isYesSelected = (checkedId == it.binding.yesButton.id)
            it.binding.continueButton.isEnabled = true
            it.binding.yesCard.isVisible = isYesSelected
            it.binding.renmeLixButton.isVisible = isYesSelected

            if (isYesSelected) {
                // Scrolls so that the newly shown button comes into view.
                it.binding.replacementPolicyScrollView.requestChildFocus(it.binding.renmeLixButton, it.binding.renmeLixButton)
            }
        }

        selectCrossBorderVehicleFragment?.let {
            // Reads the group's current selection rather than checkedId; with nothing checked, the
            // request and the continue button are left as they are.
            val isAssetSelected = (it.binding.vehicleCoverRadioGroup.checkedRadioButtonId != -1)
            if (isAssetSelected) {
                val checkedView = it.binding.vehicleCoverRadioGroup.findViewById<View>(
                    it.binding.vehicleCoverRadioGroup.checkedRadioButtonId,
                )
                // Each vehicle button's tag holds its FormExtra, whose id and document type are
                // copied into the journey request.
                val checkedFormExtra = checkedView!!.tag as ContractDocument.Extra.FormExtra

                val viewModel: ContractDocumentsJourneyViewModel = it.viewModel
                viewModel.request.selectedAssetId = checkedFormExtra.id.orEmpty()
                viewModel.request.documentName = checkedFormExtra.documentType
                it.binding.coverContinue.isEnabled = true
            }
        }

        beneficiaryAddressSectionFragment?.let { fragment ->
            val binding = fragment.binding as ViewBeneficiaryDetailsAccordionItemAddressBinding
            // The postal container shows only when the noRadio button of the postal group is
            // checked, and postalEnabled mirrors that state.
            val postalDetailsVisible = (binding.postalAddressRadioGroup.checkedRadioButtonId == R.id.noRadio)
            fragment.postalEnabled = postalDetailsVisible
            binding.postalAddressContainer.isVisible = postalDetailsVisible

            listOf<ValidatedTextField<*>>(
                binding.postalStreetAddressInput,
                binding.postalSuburbInput,
                binding.postalCityInput,
                binding.postalPostalCodeInput,
                binding.postalCountryDropdown,
            ).forEach {
                // Hidden postal inputs are marked optional and shown ones are not, so all five
                // fields follow the container's visibility.
                it.optional = !postalDetailsVisible
            }
        }

        // Hands the change, with the group and id, to the form itself.
        beneficiaryPersonForm?.onIdTypeChanged(group, checkedId)

        forgotDetailsFragment?.let { fragment ->
            fragment.binding.submitButton.isEnabled = true

            // Any selection enables submit and shows both cellphone fields.
            fragment.binding.cellphoneCountryCodeDropdown.isVisible = true
            fragment.binding.cellphoneNumberInput.isVisible = true
            // passwordButton asks for the username; any other id, including -1, asks for the
            // surname instead.
            if (checkedId == R.id.passwordButton) {
                fragment.binding.surnameInput.isGone = true
                fragment.binding.usernameInput.isVisible = true
            } else {
                fragment.binding.surnameInput.isVisible = true
                fragment.binding.usernameInput.isGone = true
            }

            // Errors on all four inputs are cleared so that messages from the earlier choice do
            // not stay on the switched fields.
            fragment.binding.surnameInput.clearError()
            fragment.binding.usernameInput.clearError()
            fragment.binding.cellphoneCountryCodeDropdown.clearError()
            fragment.binding.cellphoneNumberInput.clearError()
        }
    }
}
