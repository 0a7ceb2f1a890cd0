/*
 * Reconfigures the cellphone input's format when the country changes, ignoring
 * non-CountryPhoneCode selections. Unlike the forgot-details listener, it passes keepPrefix =
 * true.
 */
package app.registration

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.registration.fragments.PersonalDetailsFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

class PersonalDetailsCountryChangeListener(
    private val dropDown: OMDropDown,
    private val fragment : PersonalDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        val selected = dropDown.selectedItem as? CountryPhoneCode ?: return
        fragment.binding.cellphoneNumberInput.configurePhoneFormat(selected.callingCode, selected.countryCode, keepPrefix = true)
    }
}
