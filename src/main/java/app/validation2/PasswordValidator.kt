/*
 * Validates a password against four rules and publishes each rule's outcome as its own LiveData,
 * so a form can show every rule's state while the user types. The username comes either from a
 * fixed string or from an EditText read on every validation. First name and surname have their
 * whitespace removed once, at construction.
 */
package app.validation2

import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PasswordValidator private constructor(
    private val username: String?,
    private val usernameInput: EditText?,
    firstName: String,
    surname: String
) : TextValidator() {

    constructor(usernameInput: EditText, firstName: String, surname: String)
            : this(null, usernameInput, firstName, surname)

    constructor(username: String, firstName: String, surname: String)
            : this(username, null, firstName, surname)

    val lengthValid: LiveData<Boolean> = MutableLiveData<Boolean>()
    val uppercaseValid: LiveData<Boolean> = MutableLiveData<Boolean>()
    val specialValid: LiveData<Boolean> = MutableLiveData<Boolean>()
    val usernameNotMatched: LiveData<Boolean> = MutableLiveData<Boolean>()

    private val upperPattern = "[A-Z]+".toRegex()
    /**
     * Needs at least one digit and one ASCII punctuation character; the four bracketed ranges
     * cover the printable symbols.
     */
    private val specialPattern = "^(?=.*\\d)(?=.*[!-/:-@\\[-`{-~]).+$".toRegex()
    private val firstNameNormalized = stripWhitespace(firstName)
    private val surnameNormalized = stripWhitespace(surname)

    override fun validate(text: String): Boolean {
        val password = text.trim()
        setLiveValue(lengthValid, password.length >= 8)
        setLiveValue(uppercaseValid, password.contains(upperPattern))
        setLiveValue(specialValid, specialPattern.matches(password))
        // Empty names are skipped because contains("") is always true. With first name "Mary Ann",
        // the password "xmaryann1!" fails, since whitespace is stripped from the name and matching
        // ignores case.
        val names = arrayOf(usernameInput?.text?.toString() ?: username ?: "", firstNameNormalized, surnameNormalized)
        setLiveValue(usernameNotMatched, !names.any { it.isNotEmpty() && password.contains(it, true) })
        return lengthValid.value == true &&
                uppercaseValid.value == true &&
                specialValid.value == true &&
                usernameNotMatched.value == true
    }

    private fun setLiveValue(liveData: LiveData<Boolean>, value: Boolean) {
        (liveData as MutableLiveData<Boolean>).value = value
    }

    private fun stripWhitespace(text: String): String {
        return text.replace("\\s+".toRegex(), "")
    }
}
