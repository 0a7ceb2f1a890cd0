/*
 * Calls ReasonLengthValidator(3, 10) as a function. "Too costly" passes; "Not Applicable", symbols
 * only, two characters and nineteen characters all fail.
 */
package app.withdrawal

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plan-cancellation reasons screen's "Other" free text rules. */
class ReasonLengthValidatorTest {

    @Test
    fun cancellationOtherReasonRejectsNotApplicableAndBadLengths() {
        val valid = ReasonLengthValidator(3, 10)
        assertTrue(valid("Too costly"))
        assertFalse(valid("Not Applicable"))
        assertFalse(valid("!!!!"))
        assertFalse(valid("no"))
        assertFalse(valid("Found a cheaper one"))
    }
}
