package app.registration

import android.view.View
import app.datepicker.DateOfBirthValidator
import app.listeners.DatePickedListener
import app.loader.LoaderHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode
import com.ralrerix.myoldmutual.registration.model.IdType
import com.ralrerix.myoldmutual.registration.model.PersonalDetails

class PersonalDetailsClickHandler(
        private val fragment: PersonalDetailsFragment,
        private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 submits the form; any other value opens the date of birth picker.
        when (action) {
            0 -> {
                fragment.binding.contentContainer.requestFocus()
                fragment.dismissBanner(false)

                // Run validation on all fields so that errors are shown to the user
                with(fragment.binding) {
                    // Validation is ended on the text inputs first so the checks below read final
                    // state.
                    firstNameInput.endValidation()
                    surnameInput.endValidation()
                    idNumberInput.endValidation()
                    passportInput.endValidation()

                    // Here shouldShowError returning true counts as valid: the error shows when it
                    // is false, and submit needs it true.
                    firstNameInput.setErrorVisible(!firstNameInput.shouldShowError(), R.string.error_invalidFirstName)
                    surnameInput.setErrorVisible(!surnameInput.shouldShowError(), R.string.error_invalidSurname)
                    cellphoneNumberInput.setErrorVisible(!cellphoneNumberInput.shouldShowError(), R.string.error_invalidPhoneNumber)
                    idTypeDropdown.setErrorVisible(!idTypeDropdown.shouldShowError(), R.string.error_invalidIdType)
                    idNumberInput.setErrorVisible(!idNumberInput.shouldShowError(), R.string.error_invalidRsaId)
                    passportInput.setErrorVisible(!passportInput.shouldShowError(), R.string.error_invalidPassport)
                    countryOfIssueDropdown.setErrorVisible(!countryOfIssueDropdown.shouldShowError(), R.string.error_invalidCountryOfIssue)
                    dateOfBirthInput.setErrorVisible(!dateOfBirthInput.shouldShowError(), R.string.error_invalidDateOfBirth)

                    // Validate that everything is fine before continuing
                    if (firstNameInput.shouldShowError()
                            && surnameInput.shouldShowError()
                            && idTypeDropdown.shouldShowError()
                            && (idNumberInput.shouldShowError() || passportInput.shouldShowError())
                            && countryOfIssueDropdown.shouldShowError()
                            && cellphoneNumberInput.shouldShowError()
                            && dateOfBirthInput.shouldShowError()
                    ) {
                        // Reached only when every field passes, with either the ID number or the
                        // passport passing.
                        val selected = countryName.selectedItem as? CountryPhoneCode
                        // Null when the country selection is not a CountryPhoneCode.
                        fragment.latestPhoneNumberRegion = selected?.callingCode
                        LoaderHolder.loader.show()
                        fragment.referenceDataViewModel.validatePersonalInformation(
                            PersonalDetails(
                                firstNameInput.text.toString(),
                                surnameInput.text.toString(),
                                (idTypeDropdown.selectedItem as IdType).let {
                                    // A passport type takes the passport field; every other type
                                    // takes the ID number field, trimmed.
                                    val identityNumber = if (it == IdType.PASSPORT) passportInput else idNumberInput
                                    identityNumber.text.toString().trim()
                                },
                                idTypeDropdown.selectedItem as IdType?,
                                countryOfIssueDropdown.text.toString(),
                                fragment.genderId,
                                fragment.dateOfBirthMillis,
                                cellphoneNumberInput.getFullPhoneNumber(true)
                            )
                        )
                    }
                }
            }
            else -> {
                // Ending constraints at the current time blocks future dates; DateOfBirthValidator
                // adds its own limits.
                val constraints = CalendarConstraints.Builder()
                    .setEnd(System.currentTimeMillis())
                    .setValidator(DateOfBirthValidator())
                    .build()
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(constraints)
                    .build()
                picker.show(fragment.requireActivity().supportFragmentManager, picker.toString())
                // Added after show, but still before any tap, since both run within this click.
                picker.addOnPositiveButtonClickListener(DatePickedListener(fragment))
            }
        }
    }
}
