package app.formatting

import android.content.Context
import com.ralrerix.core.model.OMCurrency
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Two decimal places, halves rounded away from zero (as [OMCurrency.roundedValue]).
 */
fun BigDecimal.roundAmount(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

/**
 * The rounded amount as plain text for an input field, e.g. "1250.50".
 */
fun BigDecimal.formatAmount(): String = roundAmount().toPlainString()

/**
 * The amount as a rand currency value, its symbol resolved from the context.
 */
fun BigDecimal.toCurrency(context: Context): OMCurrency = OMCurrency.create(context, this)

/**
 * A unit count as plain text, cut after [omittedDecimalPlaces] decimal places (the count is decoded from a double).
 */
fun BigDecimal.formatAsUnits(omittedDecimalPlaces: Int): String =
    setScale(omittedDecimalPlaces, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
