/*
 * Reconfigures the cellphone input's format whenever a new country is picked. Selections that are
 * not a CountryPhoneCode are ignored. Here keepPrefix is false, unlike the personal-details
 * listener.
 */
package app.registration

import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.myoldmutual.registration.fragments.ForgotDetailsFragment
import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

class ForgotCountryChangeListener(
    private val dropDown: OMDropDown,
    private val fragment : ForgotDetailsFragment
) : OMDropDown.OnItemSelectedListener {
    override fun onItemSelected(position: Int, id: Int) {
        val selected = dropDown.selectedItem as? CountryPhoneCode ?: return
        fragment.binding.cellphoneNumberInput.configurePhoneFormat(selected.callingCode, selected.countryCode, keepPrefix = false)
    }
}
