/*
 * Tests the cellphone change flow on two view models. ValidateCellphoneNumberViewModel checks a
 * number and issues an OTP session. ChangeCellphoneNumberViewModel then needs that session
 * assigned to its otpResponse before it submits the number and PIN. The tests read the PIN from
 * the response's debugOneTimePin, count down failed attempts until the account locks, and force
 * expiry by changing AuthEndpoints.otpLifetimeMillis.
 */
package app.profile.viewmodel

import app.network.ApiResult
import backend.AuthEndpoints
import com.ralrerix.myoldmutual.profile.model.UpdateCellphoneNumberError.FailureReason
import com.ralrerix.myoldmutual.profile.model.ValidateCellphoneNumberResponse.CellphoneValidationState
import customer.viewmodel.CustomerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp

/** Change cellphone number: validate the new number → one-time PIN → saved on the customer. */
@RunWith(RobolectricTestRunner::class)
class ChangeCellphoneNumberViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var validation: ValidateCellphoneNumberViewModel
    private lateinit var change: ChangeCellphoneNumberViewModel

    @Before
    fun signIn() {
        StartedApp.signIn()
        validation = ValidateCellphoneNumberViewModel(app)
        change = ChangeCellphoneNumberViewModel(app)
    }

    @After
    fun restoreOtpLifetime() {
        // The lifetime is a shared setting that a test sets to -1, so it is reset after every test
        // to keep later tests unaffected.
        AuthEndpoints.otpLifetimeMillis = 5 * 60 * 1000L
    }

    private fun validate(number: String) = StartedApp.await(validation.result) { validation.validate(number) }

    private fun update(number: String, pin: String) =
        StartedApp.await(change.updateCellphoneResult) { change.updateCellphoneNumber(number, pin) }

    @Test
    fun changeCellphoneNumberSavesTheNewNumberAfterTheOtp() {
        val validated = validate("27831112222").requireValue()
        assertEquals(CellphoneValidationState.VALID, validated.state)
        // The update view model takes its OTP session from the validation result, not from its own
        // call.
        change.otpResponse = validated.otpResponse

        assertTrue(update("27831112222", validated.otpResponse!!.debugOneTimePin!!).isSuccessful)

        val customers = CustomerViewModel(app)
        val customer = StartedApp.await(customers.customerLiveData) { customers.getCustomer() }
        // The number was sent with the 27 country code, 27831112222, and the customer record
        // stores it without that code as 831112222.
        assertEquals("831112222", customer.requireValue().contactNumber)
    }

    @Test
    fun cellphoneValidationAndOtpOutcomes() {
        // Letters in the number make it INVALID.
        assertEquals(CellphoneValidationState.INVALID, validate("0821abc").value?.state)
        // The customer's own number (country code + number) already exists.
        assertEquals(CellphoneValidationState.ALREADY_EXISTS, validate("27821234567").value?.state)

        // A var, because a new OTP is issued further down once the lifetime has changed.
        var otp = validate("27831112222").requireValue().otpResponse!!
        change.otpResponse = otp
        val incorrect = update("27831112222", "not-the-pin")
        assertEquals(FailureReason.INVALID_OTP, incorrect.value?.reason)
        // The failed attempt hands back the session with one failure fewer.
        assertEquals(otp.failuresRemaining - 1, incorrect.value?.otpResponse?.failuresRemaining)

        // This second wrong PIN only uses up another attempt, and its result is not checked.
        update("27831112222", "not-the-pin")
        val locked = update("27831112222", "not-the-pin")
        // The third wrong PIN in a row locks the account, reported both as the LOCKED status and
        // as LOCKED_ACCOUNT in the body.
        assertEquals(ApiResult.LOCKED, locked.status)
        assertEquals(FailureReason.LOCKED_ACCOUNT, locked.value?.reason)

        // A negative lifetime makes any OTP issued from here on already expired when it is
        // checked.
        AuthEndpoints.otpLifetimeMillis = -1
        otp = validate("27831112222").requireValue().otpResponse!!
        change.otpResponse = otp
        // The correct PIN is sent, so the failure comes from expiry alone.
        assertEquals(FailureReason.EXPIRED_OTP, update("27831112222", otp.debugOneTimePin!!).value?.reason)
    }
}
