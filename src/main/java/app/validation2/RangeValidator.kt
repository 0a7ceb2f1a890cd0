/*
 * Parses text into a comparable value and checks that it lies within the inclusive range, storing
 * the outcome code in lastResult.
 */
package app.validation2

abstract class RangeValidator<T: Comparable<T>>(
    val range: ClosedRange<T>,
    private val parser: (String) -> T? ) : TextValidator() {

    // 0 = valid, 1 = not parseable, 2 = below range, 3 = above range
    var lastResult = 0

    companion object {
        private val whitespace = "\\s".toRegex()
    }

    override fun validate(text: String): Boolean {
        // All whitespace is removed first, so "1 000" parses as 1000.
        val i = parser(text.replace(whitespace, ""))
        val result = when {
            i == null -> 1
            i > range.endInclusive -> 3
            i < range.start -> 2
            else -> 0
        }
        lastResult = result
        return result == 0
    }
}
