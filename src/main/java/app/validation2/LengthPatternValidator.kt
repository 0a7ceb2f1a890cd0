/*
 * Checks text against length bounds and a full-match regex, storing the first failing check's code
 * in result.
 */
package app.validation2

class LengthPatternValidator(
    pattern: String,
    private val minLength: Int,
    private val maxLength: Int
) : TextValidator() {

    // 0 = valid, 1 = blank, 2 = too short, 3 = too long, 4 = pattern mismatch
    var result = 0

    private val pattern = pattern.toRegex()

    override fun validate(text: String): Boolean {
        // Blank wins first; with bounds 3..5, "abcdef" gives 3 without testing the pattern.
        result = when {
            text.isBlank() -> 1
            text.length > maxLength -> 3
            text.length < minLength -> 2
            !pattern.matches(text) -> 4
            else -> 0
        }
        return result == 0
    }
}
