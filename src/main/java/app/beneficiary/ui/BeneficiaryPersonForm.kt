/*
 * Builds and reads back the person section of a beneficiary form. The constructor fills the
 * dropdowns and text inputs from an existing PersonDetails and the reference lists, then checks
 * one ID-type radio button. A radio change runs onIdTypeChanged, which shows or hides the
 * ID-dependent fields and swaps their validators. buildDetails turns the current widget state into
 * a new PersonDetails, and validate checks every collected text field plus the radio choice.
 */
package app.beneficiary.ui

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.RadioGroup
import app.identity.IdentityParser
import app.listeners.ValidatedTextField
import app.localization.Localization
import app.validation2.TextMatchValidator
import beneficiaries.sectionmodel.PersonDetails
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemPersonBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.GovernmentId
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonalDetails
import com.ralrerix.myoldmutual.profile.model.CountryInputOption
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import com.ralrerix.myoldmutual.registration.model.IdType
import views.children
import java.time.LocalDate

class BeneficiaryPersonForm(
    context: Context,
    view: View,
    details: PersonDetails,
    refData: ServicingReferenceData
) :
    BaseFormView<PersonDetails, ViewBeneficiaryDetailsAccordionItemPersonBinding>(
        context, view, ViewBeneficiaryDetailsAccordionItemPersonBinding::inflate
    ) {

    /**
     * Full country list kept so onIdTypeChanged can rebuild the country-of-issue adapter, either
     * without "ZA" or complete.
     */
    private var countryOptions: List<CountryInputOption> = emptyList()

    init {
        binding.titleDropdown.resetDropDownValidator()
        binding.genderDropdown.resetDropDownValidator()
        binding.countryOfIssueDropdown.resetDropDownValidator()
        binding.countryOfBirthDropdown.resetDropDownValidator()
        binding.nationalityDropdown.resetDropDownValidator()
        binding.relationshipDropDown.resetDropDownValidator()
        // The lookahead limits the whole value to 2–48 characters. After optional leading "!" or
        // "/", the value must start with a letter from the listed ranges, and if longer must also
        // end with one. The middle may also hold hyphen, apostrophe, slash, space and "!".
        binding.firstNamesInput.setValidator(
            TextMatchValidator("^(?=.{2,48}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"),
            null
        )
        // Same shape as the first-names pattern, but the length limit is 1–64.
        binding.surnameInput.setValidator(
            TextMatchValidator("^(?=.{1,64}$)[!/]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131](?:(?:[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131!\\-'\\/ ]*[A-Za-z\u00c0-\u00c5\u00e0-\u00e5\u00c7-\u00cf\u00e7-\u00ef\u00d1-\u00d6\u00f1-\u00f6\u00d9-\u00dd\u00f9-\u00fd\u0131])|)$"),
            null
        )

        // Collected after both name validators are set; validate() runs validateAll over this
        // list.
        inputFields = children.filterIsInstance<ValidatedTextField<*>>().toList()

        // Attached before the fields are filled and before the check() call at the end of init, so
        // the initial radio choice goes through the same visibility and validator logic as a user
        // tap.
        binding.idTypeGroup.setOnCheckedChangeListener { group, checkedId -> onIdTypeChanged(group, checkedId) }

        val personal = details.personalDetails
        // Only the first government ID is used to prefill.
        val govtId = personal?.governmentIds?.firstOrNull()

        binding.titleDropdown.setAdapter(createDropDownAdapter(refData.titles))
        binding.titleDropdown.setSelectedItem(
            refData.titles.findBasicOption(personal?.title))

        binding.genderDropdown.setAdapter(createDropDownAdapter(refData.genders))
        binding.genderDropdown.setSelectedItem(
            refData.genders.findBasicOption(personal?.gender))

        binding.countryOfBirthDropdown.setAdapter(
            createDropDownAdapter(refData.countries))
        binding.countryOfBirthDropdown.setSelectedItem(
            refData.countries.findCountryOption(
                personal?.countryOfBirth
            ))

        binding.nationalityDropdown.setAdapter(
            createDropDownAdapter(refData.countries))
        binding.nationalityDropdown.setSelectedItem(
            refData.countries.findCountryOption(
                personal?.nationalities?.firstOrNull()
            ))

        binding.relationshipDropDown.setAdapter(
            createDropDownAdapter(refData.relationshipTypes))
        // Case-insensitive match on the description; no match passes null.
        binding.relationshipDropDown.setSelectedItem(refData.relationshipTypes.find {
            it.description.equals(details.relationship,true)
        })

        countryOptions = refData.countries
        binding.countryOfIssueDropdown.setAdapter(
            createDropDownAdapter(refData.countries))
        binding.countryOfIssueDropdown.setSelectedItem(
                    refData.countries.findCountryOption(
                        govtId?.country
                    ))

        binding.dateOfBirthInput.setSelectedDate(personal?.dateOfBirth?.toLocalDate())
        binding.firstNamesInput.setText(personal?.firstName)
        binding.surnameInput.setText(personal?.lastName)
        binding.idNumberInput.setText(govtId?.number)
        // Both inputs get the same number. buildDetails reads only the one that matches the
        // selected type.
        binding.passportInput.setText(govtId?.number)

        val govtcountry = govtId?.country

        val govtIdType = govtId?.type?.lowercase()

        // For example, type "IDENTITY CARD" with country "ZA" selects saIdRadio. With country "NA"
        // or a null country it selects nonSaIdRadio, since null != "ZA". Any other type gives -1,
        // leaving no radio button selected.
        val selectedRadioId = when {
            govtIdType.equals("Identity card",true) && govtcountry =="ZA" -> R.id.saIdRadio
            govtIdType.equals("Identity card",true) && govtcountry !="ZA"-> R.id.nonSaIdRadio
            govtIdType.equals("Passport",true) -> R.id.passportRadio
            else -> -1
        }
        binding.idTypeGroup.check(selectedRadioId)
    }

    /**
     * Derived fresh from the checked radio button on every read; null when none is checked.
     */
    private val idType: IdType?
        get() =
            when (binding.idTypeGroup.checkedRadioButtonId) {
                R.id.saIdRadio -> IdType.RSA_ID
                R.id.nonSaIdRadio -> IdType.NON_RSA_ID
                R.id.passportRadio -> IdType.PASSPORT
                else -> null
            }


    /**
     * Reads every widget back into a fresh PersonDetails. The ID type and a parsed RSA ID decide
     * which inputs supply the ID number, gender and birth date.
     */
    override fun buildDetails(returnData: Any?): PersonDetails {

        val firstNames = binding.firstNamesInput.text?.toString() ?: ""
        val surname = binding.surnameInput.text?.toString() ?: ""
        // first letter of the first names followed by the first letter of the surname
        val initials = "${firstNames.firstOrNull() ?: ""}${surname.firstOrNull() ?: ""}"
        val upperCaseName = initials.uppercase(Localization.locale)

        // With no radio button checked, the RSA_ID path is taken, including parsing the ID number.
        val type = idType ?: IdType.RSA_ID
        val typeDescription = if (type == IdType.PASSPORT) "Passport" else "Identity card"
        val idNumber =
            when (type) {
                IdType.PASSPORT -> binding.passportInput.text
                else -> binding.idNumberInput.text
            }?.toString() ?: ""
        val country = when (type) {
            // The dropdown is ignored for RSA_ID; the country is always "ZA".
            IdType.RSA_ID -> "ZA"
            else -> binding.countryOfIssueDropdown.selectedCountryCode
        }

        // Gender and date of birth below prefer the parsed values and fall back to the dropdown
        // and date picker only when the parse gives null.
        val identityInfo = if (type == IdType.RSA_ID) IdentityParser.parse(idNumber) else null

        val title = binding.titleDropdown.selectedCode
        val govtIds = listOf(GovernmentId(typeDescription, idNumber, country))
        val gender = identityInfo?.gender?.toString() ?: binding.genderDropdown.selectedCode
        // Fallback order is the birth date parsed from the ID, then the picked date, then today at
        // midnight.
        val dob = identityInfo?.dateOfBirth?.atStartOfDay() ?: binding.dateOfBirthInput.getSelectedDate()?.atStartOfDay() ?: LocalDate.now().atStartOfDay()
        val countryOfBirth = binding.countryOfBirthDropdown.selectedCountryCode
        // Empty string when nothing is selected, so nationalities always has exactly one element.
        val nationality = (binding.nationalityDropdown.selectedItem as? CountryInputOption)?.countryCode
            ?: ""
        val nationalities = listOf(nationality)
        return PersonDetails(
            PersonalDetails(
            title,
            upperCaseName,
            firstNames,
            "",
            surname,
            govtIds,
            gender,
            "",
            dob,
            countryOfBirth,
            nationalities,
        ),
            relationship =   binding.relationshipDropDown.selectedDescription,
        )
    }

    /**
     * Ignores its parameters and reads idType instead, so the result depends only on the checked
     * radio button.
     */
    fun onIdTypeChanged(group: RadioGroup, checkedId: Int) {

        val type = idType
        // True for NON_RSA_ID and PASSPORT; false for RSA_ID and for no selection, which hides
        // country, gender and birth date.
        val nonSa = (type != null && type != IdType.RSA_ID)
        val visibility = if (nonSa) VISIBLE else GONE
        binding.countryOfIssueDropdown.visibility = visibility
        binding.genderDropdown.visibility = visibility
        binding.dateOfBirthInput.visibility = visibility

        when (type) {
            IdType.RSA_ID -> {
                binding.idNumberInput.visibility = VISIBLE
                binding.passportInput.visibility = GONE
                // Requires 13 digits. The first six form a YYMMDD-like date, with 31 only in long
                // months and 0229 only in years matching the leap pattern. Then come four digits,
                // a 0 or 1, and two more digits. For example, "8001015009087" matches.
                binding.idNumberInput.setValidator(TextMatchValidator("^(?:(?:\\d{2}(?:(?:(?:0[13578]|1[02])31)|(?:(?:0[13-9]|1[0-2])(?:29|30))))|(?:(?:0[048]|[2468][048]|[13579][26])0229)|(?:\\d{2}(?:(?:0[1-9])|(?:1[0-2]))(?:0[1-9]|1\\d|2[0-8])))\\d{4}(?:0|1)\\d\\d$"))
                binding.idNumberInput.inputType =InputType.TYPE_CLASS_NUMBER
            }

            IdType.NON_RSA_ID -> {
                binding.idNumberInput.visibility = VISIBLE
                binding.passportInput.visibility = GONE
                // 3–20 characters, letters and digits, with hyphens allowed only inside the value.
                binding.idNumberInput.setValidator(TextMatchValidator("^[A-Za-z\\d][-A-Za-z\\d]{1,18}[A-Za-z\\d]$"))
                binding.idNumberInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

                val selectedCountry = binding.countryOfIssueDropdown.selectedItem as? CountryInputOption

                // A selected "ZA" is cleared because the list set next excludes it and would
                // otherwise keep a value it no longer offers.
                if("ZA".equals(selectedCountry?.countryCode,ignoreCase = true))binding.countryOfIssueDropdown.clear()

                binding.countryOfIssueDropdown.setAdapter(createDropDownAdapter(countryOptions.filter { !it.countryCode.equals("ZA", ignoreCase = true) }))
            }

            IdType.PASSPORT -> {
                binding.idNumberInput.visibility = GONE
                binding.passportInput.visibility = VISIBLE
                binding.passportInput.setValidator(TextMatchValidator("^[A-Za-z\\d][-A-Za-z\\d]{1,18}[A-Za-z\\d]$"))
                binding.passportInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                // Restores the full list, including "ZA", after a switch away from NON_RSA_ID.
                binding.countryOfIssueDropdown.setAdapter(createDropDownAdapter(countryOptions))
            }

            else -> {
                // no op
            }
        }
        // Both inputs are revalidated, including the now-hidden one, so their error state matches
        // the newly set validator.
        binding.idNumberInput.validate()
        binding.passportInput.validate()
    }

    override fun validate(): Boolean {
        // Both results are computed before the && so the radio error text updates even when a
        // field fails.
        val validateFields = inputFields.validateAll()
        val validateRadio = (binding.idTypeGroup.checkedRadioButtonId != -1)
        binding.idTypeValidationText.visibility = if (validateRadio) GONE else VISIBLE
        return validateFields && validateRadio
    }
}
