package com.ralrerix.myoldmutual.fenvirio.validators

import app.validation2.TextValidator

/**
 * Checks a name-like input: not blank, between [minLength] and [maxLength] characters, and
 * matching [pattern] as a whole. [error] tells which check failed last (null when valid).
 */
class StringValidator(pattern: String, val minLength: Int, val maxLength: Int) : TextValidator() {
    enum class ValidationError { EMPTY, TOO_SHORT, TOO_LONG, INVALID }

    private val regex = pattern.toRegex()

    var error: ValidationError? = null

    override fun validate(text: String): Boolean {
        error = when {
            text.isBlank() -> ValidationError.EMPTY
            text.length < minLength -> ValidationError.TOO_SHORT
            text.length > maxLength -> ValidationError.TOO_LONG
            !regex.matches(text) -> ValidationError.INVALID
            else -> null
        }
        return error == null
    }
}
