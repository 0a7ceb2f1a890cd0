package app.registration

import com.ralrerix.myoldmutual.registration.model.CountryPhoneCode

object PersonalCountryLabelFormatter: (CountryPhoneCode) -> CharSequence {
    override fun invoke(countryPhone: CountryPhoneCode): CharSequence {
        // Same label format as ForgotCountryLabelFormatter, e.g. "Kenya (+254)".
        return "${countryPhone.countryName} (+${countryPhone.callingCode})"
    }
}
