package app.validation2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** The plan-split amount rule of a withdrawal: between the plan's minimum and its maximum for the type. */
class DecimalRangeRuleTest {

    @Test
    fun withdrawalAmountMustLieBetweenMinimumAndPlanMaximum() {
        val rule = DecimalRangeRule(BigDecimal("500.00")..BigDecimal("12500.50"))
        assertTrue(rule.validate("500"))
        assertTrue(rule.validate("12 500.50")) // grouping spaces from the amount field are ignored
        assertEquals(0, rule.lastResult)
        assertFalse(rule.validate("499.99")); assertEquals(2, rule.lastResult)
        assertFalse(rule.validate("12500.51")); assertEquals(3, rule.lastResult)
        assertFalse(rule.validate("R12")); assertEquals(1, rule.lastResult)
    }
}
