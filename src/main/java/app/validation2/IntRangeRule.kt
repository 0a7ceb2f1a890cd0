/*
 * Range rule for whole-number text, parsed with toIntOrNull after whitespace removal.
 */
package app.validation2

class IntRangeRule(ageRange: IntRange) : RangeValidator<Int>(ageRange, String::toIntOrNull)
