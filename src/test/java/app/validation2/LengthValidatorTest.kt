/*
 * Checks the rules for the rewards feedback form's fields with LengthValidator and EmailValidator.
 * The description accepts 0 to 500 characters. A 10-character loyalty number passes and a
 * 9-character one fails. The email rule accepts a trailing space but rejects an address without a
 * dotted domain or without an @. The plain Application in @Config keeps the app's own startup from
 * running.
 */
package app.validation2

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rewards feedback form field rules (SubmitRewardsFeedbackFragment): description, loyalty number, email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LengthValidatorTest {

    @Test
    fun feedbackDescriptionLoyaltyNumberAndEmailRules() {
        val description = LengthValidator(500, 0)
        // A minimum of 0 lets the description stay empty.
        assertTrue(description.validate(""))
        assertTrue(description.validate("a".repeat(500)))
        assertFalse(description.validate("a".repeat(501)))

        val loyaltyNumber = LengthValidator(10, 1)
        assertTrue(loyaltyNumber.validate("RW-5550010"))
        // One character short of 10 fails the loyalty-number rule.
        assertFalse(loyaltyNumber.validate("RW-555001"))

        val email = EmailValidator()
        // The trailing space is accepted.
        assertTrue(email.validate("thandi@example.com "))
        assertFalse(email.validate("thandi@example"))
        assertFalse(email.validate("thandi example.com"))
    }
}
