/*
 * Company variant of the beneficiary form. Its init sets validators on the name and
 * registration-number inputs and gathers the validated fields. It then fills every view from the
 * given OrganisationDetails and the reference data. buildDetails reads the views back into a new
 * OrganisationDetails. When details is null, the views receive null values.
 */
package app.beneficiary.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.listeners.MultiFocusChangeListener
import app.listeners.ValidatedTextField
import app.validation2.LengthPatternValidator
import app.validation2.TextMatchValidator
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemCompanyBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.OrganisationDetails
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import java.time.LocalDateTime

class CompanyDetailsForm(
        context: Context,
        listenerView: View?,
        details: OrganisationDetails?,
        refData: ServicingReferenceData) : BaseFormView<OrganisationDetails, ViewBeneficiaryDetailsAccordionItemCompanyBinding>(
        context,
        listenerView,
        CompanyBindingFactory) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    object CompanyBindingFactory: (LayoutInflater, ViewGroup) -> ViewBeneficiaryDetailsAccordionItemCompanyBinding {

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBeneficiaryDetailsAccordionItemCompanyBinding {
            return ViewBeneficiaryDetailsAccordionItemCompanyBinding.inflate(inflater, parent)
        }
    }

    init {
        binding.companyTypeDropdown.resetDropDownValidator()
        binding.registrationCountryDropdown.resetDropDownValidator()

        // The name must be non-empty, and its length must fall between the two integer resources.
        binding.companyNameInput.setValidator(
                LengthPatternValidator(
                        pattern = ".+",
                        minLength = resources.getInteger(R.integer.minLength_gcsName),
                        maxLength = resources.getInteger(R.integer.maxLength_gcsName)),
                null)

        binding.registrationNumberInput.setValidator(
                TextMatchValidator(""),
                null)

        // Runs after the validators are set and picks up only direct children of this form that
        // are ValidatedTextField, so a field nested deeper in the layout would not be checked by
        // validate.
        inputFields = children.filterIsInstance<ValidatedTextField<*>>().toList()

        binding.companyNameInput.setText(details?.name)
        binding.companyTypeDropdown.setAdapter(createDropDownAdapter(refData.organisationTypes))
        // Selects the organisation type whose code matches details.type, ignoring case.
        binding.companyTypeDropdown.setSelectedItem(
                refData.organisationTypes.findBasicOption(details?.type))

        binding.registrationNumberInput.setText(details?.registrationNumber)
        // Only the date part of the stored date-time is shown.
        binding.registrationDateInput.setSelectedDate(details?.registrationDate?.toLocalDate())

        binding.registrationCountryDropdown.setAdapter(createDropDownAdapter(refData.countries))
        binding.registrationCountryDropdown.setSelectedItem(
                refData.countries.findCountryOption(details?.countryOfIncorporation))

        // Only the registration number's inner edit text gets a focus listener, built with this
        // form as its argument.
        binding.registrationNumberInput.editText.onFocusChangeListener = MultiFocusChangeListener(this)
    }

    /**
     * Missing text becomes an empty string, and a missing date falls back to the current moment; a
     * picked date becomes midnight of that day.
     */
    override fun buildDetails(baseDetails: Any?) = OrganisationDetails(
            type = binding.companyTypeDropdown.selectedDescription,
            registrationNumber = binding.registrationNumberInput.text?.toString() ?: "",
            name = binding.companyNameInput.text?.toString() ?: "",
            registrationDate = binding.registrationDateInput.getSelectedDate()?.atStartOfDay() ?: LocalDateTime.now(),
            countryOfIncorporation = binding.registrationCountryDropdown.selectedCountryCode)
}
