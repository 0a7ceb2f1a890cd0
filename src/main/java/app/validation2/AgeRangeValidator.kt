/*
 * Checks that an identity number parses validly and that the age derived from it lies in ageRange,
 * storing the outcome code in result.
 */
package app.validation2

import app.fragment.ext.yearsBetween
import app.identity.IdentityParser

class AgeRangeValidator(private val ageRange: IntRange) : TextValidator() {
    // 0 = valid, 1 = no date of birth, 2 = too young, 3 = too old, 4 = invalid number
    var result = 0
    override fun validate(text: String): Boolean {
        return isAgeInRange(text)
    }

    private fun isAgeInRange(s: String): Boolean {
        val dateOfBirthAndSex = IdentityParser.parse(s)
        return dateOfBirthAndSex.dateOfBirth?.yearsBetween().let { age ->
            result = when {
                // Invalidity wins over age, so a malformed number gives 4 even with a date; with
                // range 18..65, age 70 gives 3.
                !dateOfBirthAndSex.isValid -> 4
                age == null -> 1
                age > ageRange.last -> 3
                age < ageRange.first -> 2
                else -> 0
            }
            result == 0
        }
    }
}
