/*
 * Checks text against a LoginField's optional flag and length bounds, storing the matching error
 * code and the valid flag on each validate call.
 */
package app.login.validation

import com.ralrerix.myoldmutual.budgeting.model.LoginField
import app.validation2.TextValidator

class LoginFieldValidator(private val loginField: LoginField) : TextValidator() {
    // 0 = valid, 1 = mandatory field left blank, 2 = too short, 3 = too long
    var errorCode: Int = 0

    override fun validate(text: String): Boolean {
        errorCode = when {
            // Checked in order, so a blank mandatory entry reports 1 even if also too short, while
            // a blank optional entry still gets 2 when minLength is above zero.
            !loginField.optional && text.isBlank() -> 1
            text.length < loginField.minLength -> 2
            text.length > loginField.maxLength -> 3
            else -> 0
        }
        valid = errorCode == 0
        return valid
    }
}
