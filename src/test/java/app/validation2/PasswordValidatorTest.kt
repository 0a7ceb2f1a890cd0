/*
 * Checks the password and username rules under Robolectric. PasswordValidator is built from a
 * username and two name strings. Each validate call returns a Boolean and also sets per-rule
 * values (lengthValid, uppercaseValid, specialValid, usernameNotMatched) that reflect the latest
 * input.
 */
package app.validation2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Registration credentials: the username and password rules of CredentialsInputFragment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordValidatorTest {

    @Test
    fun passwordNeedsLengthUppercaseDigitSymbolAndNoName() {
        // Passwords containing the username or either name string are refused.
        val validator = PasswordValidator("thandi01", "Anne Marie", "Demo")
        assertTrue(validator.validate("Secure#2024"))
        assertTrue("surrounding spaces are ignored", validator.validate("  Secure#2024  "))

        assertFalse(validator.validate("Sec#2"))
        assertEquals(false, validator.lengthValid.value)
        assertFalse(validator.validate("secure#2024"))
        assertEquals(false, validator.uppercaseValid.value)
        // "Secure2024" has digits but no symbol.
        assertFalse("a digit alone is not enough", validator.validate("Secure2024"))
        assertFalse("a symbol alone is not enough", validator.validate("Secure#abc"))
        // specialValid covers the digit and the symbol together, so "Secure#abc" fails it even
        // though it has a '#'.
        assertEquals(false, validator.specialValid.value)
        // Ten characters pass the length rule; five ("Sec#2") do not.
        assertEquals(true, validator.lengthValid.value)

        // The username is found regardless of case.
        assertFalse(validator.validate("xTHANDI01#Z9"))
        assertFalse("names lose their spaces", validator.validate("AnneMarie#2024"))
        assertFalse(validator.validate("MyDemo#2024"))
        // This reflects only the last call, the "Demo" match.
        assertEquals(false, validator.usernameNotMatched.value)

        // No username typed yet: a good password is still taken.
        assertTrue(PasswordValidator("", "Anne Marie", "Demo").validate("Secure#2024"))
    }

    @Test
    fun usernameIsSixOrMoreWordCharacters() {
        // \w allows letters, digits and underscore. The pattern has no trailing $, yet
        // "thandi.demo" fails.
        val rule = TextMatchValidator("^\\w{6,}")
        assertTrue(rule.validate("thandi_01"))
        assertFalse(rule.validate("thand"))
        assertFalse("the whole username must match", rule.validate("thandi.demo"))
    }
}
