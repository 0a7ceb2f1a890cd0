/*
 * When a country code is picked from the drop-down, reformats the new cellphone input for that
 * calling and country code; a selection that is not a CountryPhoneCode changes nothing.
 */
package app.banking.ui

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.profile.fragments.ValidateCellphoneNumberFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

internal class CountryCodeSelectedListener(
    val dropDown: OMDropDown,
    val fragment: ValidateCellphoneNumberFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        val item = dropDown.selectedItem as? CountryPhoneCode

        if (item != null) {
            fragment.binding.newCellphoneNumberInput.configurePhoneFormat(item.callingCode, item.countryCode, true)
        }
    }
}
