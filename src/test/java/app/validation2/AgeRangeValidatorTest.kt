package app.validation2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The loans enquiry's ID number rule: the applicant must be 18 to 60 years old (OmfRenmeLixLoansFragment). */
class AgeRangeValidatorTest {

    /** A South African ID number of someone born on [birth], with a valid check digit. */
    private fun idBornOn(birth: LocalDate): String {
        val first12 = birth.format(DateTimeFormatter.ofPattern("yyMMdd")) + "500908"
        val sum = (first12 + "0").reversed().mapIndexed { i, c ->
            val d = c.digitToInt(); if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return first12 + (10 - sum % 10) % 10
    }

    @Test
    fun loanApplicantsMustBeEighteenToSixty() {
        val today = LocalDate.now()
        val validator = AgeRangeValidator(18..60)

        assertTrue(validator.validate(idBornOn(today.minusYears(18))))
        assertTrue(validator.validate(idBornOn(today.minusYears(61).plusDays(1))))
        assertEquals(0, validator.result)

        assertFalse(validator.validate(idBornOn(today.minusYears(18).plusDays(1))))
        assertEquals(2, validator.result)
        assertFalse(validator.validate(idBornOn(today.minusYears(61))))
        assertEquals(3, validator.result)

        // A wrong check digit is reported as invalid ahead of the age.
        val id = idBornOn(today.minusYears(30))
        assertFalse(validator.validate(id.dropLast(1) + ((id.last().digitToInt() + 1) % 10)))
        assertEquals(4, validator.result)
    }
}
