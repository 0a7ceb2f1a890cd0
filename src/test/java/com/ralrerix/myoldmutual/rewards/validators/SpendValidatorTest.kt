package com.ralrerix.myoldmutual.rewards.validators

import com.ralrerix.myoldmutual.rewards.validators.SpendValidator.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The typed spend amount (donate, invest, gift card): within the option's limits and no more than the balance buys. */
class SpendValidatorTest {

    @Test
    fun spendAmountMustBeWithinTheLimitsAndTheBalance() {
        val validator = SpendValidator(minValue = 10, maxValue = 1000, available = 150)
        assertTrue(validator.validate("150"))
        assertEquals(null, validator.errorCode)

        val failures = listOf("", "abc", "9", "1001", "151").map { validator.validate(it); it to validator.errorCode }
        assertEquals(
            listOf("" to ValidationError.INVALID, "abc" to ValidationError.INVALID, "9" to ValidationError.MIN_VALUE,
                "1001" to ValidationError.MAX_VALUE, "151" to ValidationError.STEP),
            failures,
        )
        // With the balance not known yet only the limits apply.
        assertTrue(SpendValidator(10, 1000, null).validate("1000"))
        assertFalse(SpendValidator(10, 1000, null).validate("1001"))
    }
}
