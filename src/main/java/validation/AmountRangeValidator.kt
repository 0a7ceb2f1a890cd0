package validation

import app.validation2.TextValidator

/**
 * Allows for amounts to be validated within a given range.  If no maximum value is
 * specified, then the range has no upper bound.
 *
 * Once a validation has occurred, [errorCode]
 * can be consulted for further direction in handling the erroneous result.
 *
 * @param minAmount numeric minimum amount to allow
 * @param warnAmount amounts above this are rejected with their own [errorCode]
 * @param maxAmount numeric maximum amount to allow, or null for no upper limit
 */
class AmountRangeValidator(
    private val minAmount: Long,
    private val warnAmount: Long,
    private val maxAmount: Long?) : TextValidator() {

    /**
     * Code from the last validate call; 0 before any call.
     */
    var errorCode = 0

    /**
     * Parses [text] as a whole number and tests if the value is within the configured range.
     * [errorCode] becomes 0 when valid, 1 when the text is no number or below [minAmount],
     * 3 when above [maxAmount] and 2 when above [warnAmount].
     *
     * @param text passed in to test
     * @return true or false for valid or not valid
     */
    override fun validate(text: String): Boolean {
        // Empty text, decimals, stray characters or values beyond Long range all give null and
        // fail with code 1.
        val textValue =
            text.toLongOrNull()
        // The maximum check comes before the warning check: with warn 1000 and max 5000, 6000
        // gives 3 and 2000 gives 2.
        errorCode = when {
            (textValue == null || textValue < minAmount) -> 1
            (maxAmount != null && textValue > maxAmount) -> 3
            (textValue > warnAmount) -> 2
            else -> 0
        }
        return errorCode == 0
    }
}
