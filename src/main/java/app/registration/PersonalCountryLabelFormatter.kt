/*
 * Builds a country label as name plus calling code; for example, a callingCode of 44 gives "<name>
 * (+44)".
 */
package app.registration

import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

object PersonalCountryLabelFormatter: (CountryPhoneCode) -> String {
    override fun invoke(countryPhone: CountryPhoneCode): String {
        return "${countryPhone.countryName} (+${countryPhone.callingCode})"
    }
}
