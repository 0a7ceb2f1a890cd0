package app.validation2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rewards registration form's field rules: rewards number and promo code letters and digits only, a valid email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFieldRulesTest {

    @Test
    fun rewardsNumberPromoCodeAndEmailRules() {
        // The pattern RewardsRegistrationFragment gives the rewards-number and promo-code inputs.
        val code = TextMatchValidator("^[a-zA-Z0-9]+$")
        assertEquals(listOf(true, false, false, false), listOf("SPRING26", "RW-555001", "ab cd", "").map(code::validate))

        val email = EmailValidator()
        assertEquals(listOf(true, true, false, false), listOf("demo@example.com", " demo@example.com ", "demo@example", "demo.example.com").map(email::validate))
    }
}
