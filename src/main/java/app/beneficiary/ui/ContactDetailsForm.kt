/*
 * Contact variant of the beneficiary form, holding a phone number with a country-code dropdown and
 * an email. Its init works out the country of any stored phone, selects that country in the
 * dropdown and shows the number formatted for it. Picking another country goes through
 * CountrySelectionListener. buildDetails parses the phone with libphonenumber into a PhoneNumber.
 */
package app.beneficiary.ui

import com.ralrerix.myoldmutual.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.localization.Localization
import app.phone.PhoneFormatter
import app.validation2.EmailValidator
import beneficiaries.sectionmodel.ContactDetails2
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemContactBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PhoneNumber
import com.ralrerix.myoldmutual.profile.model.CountryInputOption
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData

class ContactDetailsForm(
        context: Context,
        listenerView: View?,
         contactDetails: ContactDetails2,
        refData: ServicingReferenceData) : BaseFormView<ContactDetails2, ViewBeneficiaryDetailsAccordionItemContactBinding>(
        context,
        listenerView,
        ContactBindingFactory) {

    object ContactBindingFactory: (LayoutInflater, ViewGroup) -> ViewBeneficiaryDetailsAccordionItemContactBinding {

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBeneficiaryDetailsAccordionItemContactBinding {
            return ViewBeneficiaryDetailsAccordionItemContactBinding.inflate(inflater, parent)
        }
    }

    init {
        binding.phoneNumberInput.configurePhoneFormat()
        binding.emailInput.setValidator(EmailValidator(), null)

        inputFields = arrayOf(
                binding.phoneNumberInput,
                binding.emailInput).asList()

        var contactCountryCode: String? = null

        val existingContactPhone = contactDetails.phoneNumber
        if (existingContactPhone != null) {
            // A stored country code wins. Otherwise the region is looked up from the dialing code,
            // so "44" gives "GB", and a non-numeric dialing code falls back to 27.
            contactCountryCode = existingContactPhone.countryCode
                    ?: PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(existingContactPhone.dialingCode.toIntOrNull() ?: 27)
        }

        binding.countryCodeDropdown.setOnItemClickListener(CountrySelectionListener(binding.countryCodeDropdown, this))
        binding.countryCodeDropdown.setAdapter(createDropDownAdapter(refData.countries, CountryLabelFormatter))
        binding.countryCodeDropdown.setSelectedItem(
                refData.countries.findCountryOption(contactCountryCode))

        // contactCountryCode is non-null only when existingContactPhone was non-null, which is
        // what makes the !! below hold; with no stored phone the field gets null.
        binding.phoneNumberInput.setText(contactCountryCode?.let {
            PhoneFormatter.format(existingContactPhone!!.number, it)
        })

        binding.emailInput.setText(contactDetails.email)
    }

    override fun buildDetails(baseDetails: Any?): ContactDetails2 {
        // With no country option selected, the country of Localization.ZA_ENGLISH is used as the
        // parse region.
        val countryCode = (binding.countryCodeDropdown.selectedItem as? CountryInputOption)?.countryCode ?: Localization.ZA_ENGLISH.country

        // Blank phone text gives a null PhoneNumber. Otherwise parse throws NumberParseException
        // on text it cannot read, and the exception reaches the caller; the typed text is kept as
        // number.
        val details: PhoneNumber? = binding.phoneNumberInput.text?.toString()
                .takeUnless { it.isNullOrBlank() }
                ?.let {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    val phoneNumber = phoneUtil.parse(it, countryCode)

                    PhoneNumber(
                            type = phoneUtil.getNumberType(phoneNumber).name,
                            number = it,
                            dialingCode = phoneNumber.countryCode.toString(),
                            countryCode = countryCode,
                            preferred = "true")
                }

        return ContactDetails2(
                phoneNumber = details,
                email = if (binding.emailInput.text?.toString().isNullOrBlank()) null else binding.emailInput.text?.toString())
    }

    // at least one of phone number or email is required, and whatever is entered must be valid
    override fun validate(): Boolean {
        val (phoneInvalid, emailInvalid) = binding.phoneNumberInput.shouldShowError() to binding.emailInput.shouldShowError()
        // True when both checks pass, or when one passes while the other field is blank; for
        // example, a passing phone with an empty email is accepted.
        val validForm = phoneInvalid && emailInvalid ||
                phoneInvalid && binding.emailInput.text.isNullOrBlank() ||
                emailInvalid && binding.phoneNumberInput.text.isNullOrBlank()

        // With both fields empty, each gets the same empty-contact message.
        if (binding.phoneNumberInput.text.isNullOrBlank() && binding.emailInput.text.isNullOrBlank()) {
            binding.phoneNumberInput.setError(R.string.fenvirio_error_beneficiaryContactEmpty)
            binding.emailInput.setError(R.string.fenvirio_error_beneficiaryContactEmpty)
        }
        else {
            // A failing phone shows its error unless it is blank while an email is entered, so an
            // empty phone with a filled email leaves the phone without an error; the email line
            // mirrors this.
            binding.phoneNumberInput.showFieldError(!phoneInvalid && (binding.emailInput.text.isNullOrBlank() || !binding.phoneNumberInput.text.isNullOrBlank()))
            binding.emailInput.showFieldError(!emailInvalid && (binding.phoneNumberInput.text.isNullOrBlank() || !binding.emailInput.text.isNullOrBlank()))
        }

        return validForm
    }
}
