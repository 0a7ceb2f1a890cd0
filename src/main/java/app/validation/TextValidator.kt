/*
 * Validates text with a regex that must match the whole string, keeping the reason for the last
 * result in errorCode.
 */
package app.validation

import app.validation2.TextValidator as Validator

class TextValidator(pattern: String) : Validator() {
    val regexMatcher = Regex(pattern)

    // 0: valid, 1: blank text, 2: text does not match the pattern
    var errorCode = 0

    override fun validate(text: String): Boolean {
        return when {
            // Blank text reports 1 even when the pattern would match it.
            text.isBlank() -> 1
            !regexMatcher.matches(text) -> 2
            else -> 0
        }.let {
            errorCode = it
            it == 0
        }
    }
}
