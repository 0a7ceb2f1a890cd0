/*
 * Builds the beneficiary address form: a residential block and a postal block, prefilled from the
 * given AddressDetails and the servicing reference data, with a Yes/No radio group between them.
 * OptionalFieldWatcher listens to the residential text fields and flips residentialEnabled and the
 * required fields' optional flag, while postalEnabled is set from outside this class. buildDetails
 * reads those two flags to decide which addresses to assemble from the inputs, and validate checks
 * the residential and postal fields as two separate groups.
 */
package app.beneficiary.ui

import android.content.Context
import android.view.View
import androidx.core.view.children
import app.listeners.ValidatedTextField
import app.ui.CheckedChangeListener
import app.validation2.TextMatchValidator
import beneficiaries.sectionmodel.AddressDetails
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewBeneficiaryDetailsAccordionItemAddressBinding
import com.ralrerix.myoldmutual.model.BasicInputOption
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAddress
import com.ralrerix.myoldmutual.profile.model.CountryInputOption
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import app.listeners.SimpleTextWatcher

internal class BeneficiaryAddressSection(
    context: Context,
    view: View,
    addressDetails: AddressDetails,
    servicingReferenceData: ServicingReferenceData
) : BaseFormView<AddressDetails, ViewBeneficiaryDetailsAccordionItemAddressBinding>(
    context = context,
    listenerView = view,
    bindingFactory = ViewBeneficiaryDetailsAccordionItemAddressBinding::inflate
) {

    /**
     * Read by buildDetails and set by OptionalFieldWatcher once any watched residential field
     * holds non-blank text; it stays false until then, so an untouched form yields no residential
     * address.
     */
    internal var residentialEnabled = false
    /**
     * When true, buildDetails reads the postal inputs; when false, the postal address is copied
     * from the residential one if that exists.
     */
    internal var postalEnabled = false

    private var postalOptions: List<BasicInputOption> = emptyList()

    private val postalInputFields: List<ValidatedTextField<*>>
    internal val residentialRequiredFields: List<ValidatedTextField<*>>
    internal val watchedFields: List<OMEditText>
    private val textWatcher: SimpleTextWatcher

    private var residentialOption: BasicInputOption? = null

    /**
     * Reads and writes the inherited inputFields, so assigning here replaces that list.
     */
    private var residentialInputFields: List<ValidatedTextField<*>>
        get() = inputFields
        set(value) {
            inputFields = value
        }

    init {
        // Accepts 3 to 15 letters, digits, spaces or hyphens that start and end with a letter or
        // digit, ignoring case: "ab 12" passes, while "-1234" and "12" fail.
        binding.residentialPostalCodeInput.setValidator(
            TextMatchValidator("^[A-Z\\d][A-Z\\d -]{1,13}[A-Z\\d]\$", RegexOption.IGNORE_CASE),
            null
        )
        binding.postalPostalCodeInput.setValidator(
            TextMatchValidator("^[A-Z\\d][A-Z\\d -]{1,13}[A-Z\\d]\$", RegexOption.IGNORE_CASE),
            null
        )

        // Only direct children that are ValidatedTextField are taken; the postal fields are
        // gathered from their own container below.
        residentialInputFields = children.filterIsInstance<ValidatedTextField<*>>().toList()
        postalInputFields =
            binding.postalAddressContainer.children.filterIsInstance<ValidatedTextField<*>>().toList()
        // These five are switched between mandatory and optional together by OptionalFieldWatcher.
        residentialRequiredFields = listOf(
            binding.residentialStreetAddressInput,
            binding.residentialSuburbInput,
            binding.residentialCityInput,
            binding.residentialPostalCodeInput,
            binding.residentialCountryDropdown
        )

        // The country dropdown is not watched, so choosing a country alone does not enable the
        // residential address.
        watchedFields = listOf(
            binding.residentialComplexNameInput,
            binding.residentialStreetAddressInput,
            binding.residentialSuburbInput,
            binding.residentialCityInput,
            binding.residentialPostalCodeInput
        )

        textWatcher = OptionalFieldWatcher(this)
        watchedFields.forEach { omEditText ->
            omEditText.editText.addTextChangedListener(textWatcher)
        }

        binding.postalAddressRadioGroup.setOnCheckedChangeListener(
            CheckedChangeListener(this)
        )


        // Address types whose code starts with "postal" in any case, such as "POSTAL" or
        // "postalBox"; the first of them becomes the postal address type in buildDetails.
        postalOptions = servicingReferenceData.addressTypes.filter { option ->
            option.code.startsWith("postal", true)
        }

        // The first type that is not postal becomes the residential type; this is null if every
        // type is postal or the list is empty.
        residentialOption = servicingReferenceData.addressTypes.firstOrNull { it !in postalOptions }


        val countries: List<CountryInputOption> = servicingReferenceData.countries


        // RESIDENTIAL ADDRESS
        binding.residentialCountryDropdown.setAdapter(createDropDownAdapter(countries))
        val rAddress = addressDetails.residentialAddress
        binding.residentialCountryDropdown.setSelectedItem(
            countries.findCountryOption(rAddress?.country)
        )
        binding.residentialComplexNameInput.setText(rAddress?.line3)
        binding.residentialStreetAddressInput.setText(rAddress?.line1)
        binding.residentialSuburbInput.setText(rAddress?.line2)
        binding.residentialCityInput.setText(rAddress?.line4)
        binding.residentialPostalCodeInput.setText(rAddress?.postalCode)

        // POSTAL ADDRESS
        val residentialAndPostalAddressEqual = postalOptions.contains(residentialOption)

        // The radio buttons accept input only when this flag is false.
        binding.postalAddressRadioGroup.children
            .forEach { it.isEnabled = !residentialAndPostalAddressEqual }

        val pAddress = addressDetails.postalAddress

        if (residentialAndPostalAddressEqual) {
            binding.postalAddressRadioGroup.check(R.id.yesRadio)
        } else {
            binding.postalCountryDropdown.setAdapter(createDropDownAdapter(countries))

            binding.postalCountryDropdown.setSelectedItem(
                countries.findCountryOption(pAddress?.country)
            )
            binding.postalComplexNameInput.setText(pAddress?.line3)
            binding.postalStreetAddressInput.setText(pAddress?.line1)
            binding.postalSuburbInput.setText(pAddress?.line2)
            binding.postalCityInput.setText(pAddress?.line4)
            binding.postalPostalCodeInput.setText(pAddress?.postalCode)
        }

        // This later check replaces the one made above. No saved address clears the selection with
        // -1, equal addresses check Yes, and differing ones, including one of them being null,
        // check No. Because the listener was registered earlier, a change here can reach
        // CheckedChangeListener too.
        val alreadyFilledIn = rAddress != null || pAddress != null

        binding.postalAddressRadioGroup.check(
            if (!alreadyFilledIn) {
                -1
            } else {
                if (rAddress == pAddress) R.id.yesRadio else R.id.noRadio
            }
        )
    }

    override fun buildDetails(unused: Any?): AddressDetails {
        val residentialAndPostalAddressEqual = postalOptions.contains(residentialOption)


        // Missing input texts become empty strings, and the type falls back to an empty code when
        // no residential type exists.
        val residentialAddress: BeneficiaryAddress? = if (residentialEnabled) {
            BeneficiaryAddress(
                type = residentialOption?.code ?: "",
                line1 = binding.residentialStreetAddressInput.text?.toString() ?: "",
                line2 = binding.residentialSuburbInput.text?.toString() ?: "",
                line3 = binding.residentialComplexNameInput.text?.toString() ?: "",
                line4 = binding.residentialCityInput.text?.toString() ?: "",
                postalCode = binding.residentialPostalCodeInput.text?.toString() ?: "",
                country = binding.residentialCountryDropdown.selectedCountryCode,
                preferred = "true"
            )
        } else {
            null
        }

        val postalAddress: BeneficiaryAddress? = when {
            postalEnabled -> {
                BeneficiaryAddress(
                    type = postalOptions.firstOrNull()?.code ?: "",
                    line1 = binding.postalStreetAddressInput.text?.toString() ?: "",
                    line2 = binding.postalSuburbInput.text?.toString() ?: "",
                    line3 = binding.postalComplexNameInput.text?.toString() ?: "",
                    line4 = binding.postalCityInput.text?.toString() ?: "",
                    postalCode = binding.postalPostalCodeInput.text?.toString() ?: "",
                    country = binding.postalCountryDropdown.selectedCountryCode,
                    preferred = "true"
                )
            }
            // Without separate postal input, the postal address repeats the residential lines
            // under the postal type code, so one entered address fills both.
            residentialAddress != null -> {
                BeneficiaryAddress(
                    type = postalOptions.firstOrNull()?.code ?: "",
                    line1 = residentialAddress.line1,
                    line2 = residentialAddress.line2,
                    line3 = residentialAddress.line3,
                    line4 = residentialAddress.line4,
                    postalCode = residentialAddress.postalCode,
                    country = residentialAddress.country,
                    preferred = residentialAddress.preferred
                )
            }
            else -> null
        }


        // In this branch the residential address goes into the second argument and the first is
        // null.
        return if (residentialAndPostalAddressEqual) {
            AddressDetails(null, residentialAddress)
        } else {
            AddressDetails(residentialAddress, postalAddress)
        }
    }

    /** Validate normal fields and postal address fields separately so that the
     * error is still displayed on the normal fields if the normal fields
     * are the ones containing an error and not the post address fields*/
    override fun validate(): Boolean {
        val normalFieldsValid = residentialInputFields.validateAll()
        val postalFieldsValid = postalInputFields.validateAll()
        // Both groups are validated into locals first, so && cannot skip the postal pass.
        return normalFieldsValid && postalFieldsValid
    }
}
