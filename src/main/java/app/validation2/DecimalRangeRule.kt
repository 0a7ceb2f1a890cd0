/*
 * Range rule for decimal text, parsed with toBigDecimalOrNull after whitespace removal.
 */
package app.validation2

import java.math.BigDecimal

class DecimalRangeRule(ageRange: ClosedRange<BigDecimal>) : RangeValidator<BigDecimal>(ageRange, String::toBigDecimalOrNull)
