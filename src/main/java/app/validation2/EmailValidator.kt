/*
 * Accepts text whose trimmed form fully matches Android's email address pattern.
 */
package app.validation2

import android.util.Patterns

class EmailValidator : TextValidator() {
    override fun validate(text: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    }
}
