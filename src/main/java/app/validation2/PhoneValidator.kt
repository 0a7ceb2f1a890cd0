/*
 * Accepts text that parses as a phone number with phoneNumber as the default region and is valid
 * for that region; a parse failure gives false.
 */
package app.validation2

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneValidator(private val phoneNumber : String): TextValidator() {
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    override fun validate(text: String):Boolean {

        return try {
            phoneUtil.isValidNumberForRegion(phoneUtil.parse(text,phoneNumber), phoneNumber)
        } catch (e: NumberParseException) {
            false
        }
    }
}
