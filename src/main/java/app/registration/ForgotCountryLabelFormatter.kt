package app.registration

import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

object ForgotCountryLabelFormatter: (CountryPhoneCode) -> CharSequence {
    override fun invoke(countryPhone: CountryPhoneCode): CharSequence {
        // The plus is added here: Kenya with code 254 gives "Kenya (+254)".
        return "${countryPhone.countryName} (+${countryPhone.callingCode})"
    }
}
