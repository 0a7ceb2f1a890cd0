package app.withdrawals.ui

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The withdrawal reasons screen's "Other" free text: a letter, not "not applicable", length within bounds. */
class ReasonLengthValidatorTest {

    @Test
    fun otherReasonNeedsALetterNoNotApplicableAndLengthInBounds() {
        val valid = ReasonLengthValidator(3, 10)
        assertTrue(valid("Emigrate"))
        assertFalse(valid("12345"))          // no letter
        assertFalse(valid("  N/A "))         // not-applicable after trim and lowercase
        assertFalse(valid("Na"))
        assertFalse(valid("ab"))             // too short
        assertFalse(valid("School fees"))    // 11 > 10
        assertTrue(valid("abc"))
    }
}
