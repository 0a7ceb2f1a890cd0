/*
 * One click listener whose behaviour is chosen by the action value. Action 0 validates the
 * personal-details form, marks each failing field, and submits only when everything passes. For a
 * passing form, it stores the chosen calling code, shows the shared loader, and sends a
 * PersonalDetails to the reference-data view model. Any other action opens a date picker limited
 * to today and earlier. A confirmed date from that picker goes to DatePickedListener with the
 * fragment.
 */
package app.registration

import android.view.View
import com.google.android.material.datepicker.DateValidatorPointBackward
import app.listeners.DatePickedListener
import loading.LoaderHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.registration.model.IdType
import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType
import com.ralrerix.myoldmutual.registration.model.PersonalDetails
import app.feedback.dismissBanner

class PersonalDetailsClickHandler(
        private val fragment: PersonalDetailsFragment,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Submit path: focus moves to the layout root and the banner is dismissed before
            // validation starts.
            0 -> {
                fragment.binding.layoutRoot.requestFocus()
                fragment.dismissBanner(false)

                // Run validation on all fields so that errors are shown to the user
                with(fragment.binding) {
                    // Trimming runs before the checks below, so the error flags and the submitted
                    // values both see the trimmed text.
                    firstNameInput.trimText()
                    surnameInput.trimText()
                    idNumberInput.trimText()
                    passportInput.trimText()

                    // A field shows its error when its shouldShowError() is false. Every field is
                    // marked here, but the pass check below only requires the identity input that
                    // matches the selected ID type.
                    firstNameInput.setErrorResource(!firstNameInput.shouldShowError(), R.string.error_invalidFirstName)
                    surnameInput.setErrorResource(!surnameInput.shouldShowError(), R.string.error_invalidSurname)
                    cellphoneNumberInput.setErrorResource(!cellphoneNumberInput.shouldShowError(), R.string.error_invalidPhoneNumber)
                    idTypeDropdown.setErrorResource(!idTypeDropdown.shouldShowError(), R.string.error_invalidIdType)
                    idNumberInput.setErrorResource(!idNumberInput.shouldShowError(), R.string.error_invalidRsaId)
                    passportInput.setErrorResource(!passportInput.shouldShowError(), R.string.error_invalidPassport)
                    countryOfIssueDropdown.setErrorResource(!countryOfIssueDropdown.shouldShowError(), R.string.error_invalidCountryOfIssue)
                    dateOfBirthInput.setErrorResource(!dateOfBirthInput.shouldShowError(), R.string.error_invalidDateOfBirth)

                    // Validate that everything is fine before continuing
                    if (firstNameInput.shouldShowError()
                            && surnameInput.shouldShowError()
                            && idTypeDropdown.shouldShowError()
                            && (if (idTypeDropdown.selectedItem == IdType.PASSPORT) passportInput.shouldShowError() else idNumberInput.shouldShowError())
                            && countryOfIssueDropdown.shouldShowError()
                            && cellphoneNumberInput.shouldShowError()
                            && dateOfBirthInput.shouldShowError()
                    ) {
                        // Reached only when every field passes, with the identity field used by the
                        // selected ID type passing.
                        val selected = countryCodeDropdown.selectedItem as? CountryPhoneCode
                        // Null when the country code dropdown holds no CountryPhoneCode.
                        fragment.savedText = selected?.callingCode
                        // The loader is shown before the request starts; this handler never hides
                        // it.
                        LoaderHolder.loader.show()
                        fragment.referenceDataViewModel.validatePersonalInformation(
                            PersonalDetails(
                                firstNameInput.text.toString(),
                                surnameInput.text.toString(),
                                (idTypeDropdown.selectedItem as IdType).let {
                                    // Passport selected means the passport input is read; any
                                    // other type reads the ID number input, trimmed again before
                                    // sending.
                                    val identityNumber = if (it == IdType.PASSPORT) passportInput else idNumberInput
                                    identityNumber.text.toString().trim()
                                },
                                idTypeDropdown.selectedItem as IdType?,
                                // An RSA ID has no country to choose; other types send the chosen
                                // country's code (the dropdown shows its name).
                                (countryOfIssueDropdown.selectedItem as? NationalRegistrationType)?.countryCode
                                    ?.takeIf { idTypeDropdown.selectedItem != IdType.RSA_ID },
                                fragment.gender,
                                fragment.dateOfBirth,
                                cellphoneNumberInput.buildValueString(true, true)
                            )
                        )
                    }
                }
            }
            else -> {
                // setEnd stops browsing past the current month, and
                // DateValidatorPointBackward.now() disables days after today, so a birth date
                // cannot be in the future.
                val constraints = CalendarConstraints.Builder()
                    .setEnd(System.currentTimeMillis())
                    .setValidator(DateValidatorPointBackward.now())
                    .build()
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(constraints)
                    .build()
                // The picker's own toString() is used as its fragment tag.
                picker.show(fragment.requireActivity().supportFragmentManager, picker.toString())
                // The listener is added right after show, on the same call, before the user can
                // press the positive button.
                picker.addOnPositiveButtonClickListener(DatePickedListener(fragment))
            }
        }
    }
}
