/*
 * Formats phone strings through one shared libphonenumber instance, defaulting to the ZA_ENGLISH
 * localization's country and to international format.
 */
package app.phone

import app.localization.Localization

import com.google.i18n.phonenumbers.PhoneNumberUtil

internal object PhoneFormatter {

    private val phoneUtil = PhoneNumberUtil.getInstance()

    @JvmOverloads
    fun format(
        phoneNumber: String,
        countryCode: String = Localization.ZA_ENGLISH.country,
        numberFormat: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
    ): String {
        if (phoneNumber.isBlank()) return ""

        // Blank input already returned an empty string, but any other unparseable input makes
        // parse throw NumberParseException, which is not caught here.
        return with(phoneUtil) { format(parse(phoneNumber, countryCode), numberFormat) }
    }
}
