package app.core

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount typed into a field to at most [decimalDigits] digits after the decimal point;
 * an edit that would give more is dropped.
 *
 * The callers pass `(0, 1)`, the compiled default-argument form: bit 0 of [defaultsMask] set
 * means the first argument is left at its default of two digits (cents).
 */
class DecimalInputFilter(decimalDigits: Int = 2, defaultsMask: Int = 0) : InputFilter {

    private val decimalDigits = if (defaultsMask and 1 != 0) 2 else decimalDigits

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
        val point = result.indexOf('.')
        return if (point >= 0 && result.length - point - 1 > decimalDigits) "" else null
    }
}
