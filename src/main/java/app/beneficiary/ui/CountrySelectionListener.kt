/*
 * Handles a pick in the contact form's country dropdown: the phone field is always cleared first,
 * then reformatted for the dialing and country codes of the pick if it is a country option.
 */
package app.beneficiary.ui

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.profile.model.CountryInputOption

class CountrySelectionListener(
        private val dropDown: OMDropDown,
        private val form: ContactDetailsForm) : OMDropDown.OnItemSelectedListener {

    override fun onItemSelected(position: Int, id: Int) {
        val selectedCountry = dropDown.selectedItem as? CountryInputOption
        form.binding.phoneNumberInput.setText(null)
        selectedCountry?.let {
            form.binding.phoneNumberInput.configurePhoneFormat(it.dialingCode, it.countryCode)
        }
    }
}
