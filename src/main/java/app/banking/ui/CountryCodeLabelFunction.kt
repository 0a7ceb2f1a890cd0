/*
 * Formats a dialling-code entry as its country name followed by the plus-prefixed calling code in
 * brackets.
 */
package app.banking.ui

import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

object CountryCodeLabelFunction : (CountryPhoneCode) -> String {
    override fun invoke(code: CountryPhoneCode): String = "${code.countryName} (+${code.callingCode})"
}
