/*
 * Robolectric tests that drive AuthViewModel against a backend started in-process by StartedApp.
 * The result helper runs one call, then idles the main looper until the matching LiveData holds a
 * new, finished Resource. otpLifetimeMillis is static state shared with the backend, so it is
 * reset after every test.
 */
package app.auth

import android.os.Looper
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.network.ApiResult
import app.result.Resource
import backend.AuthEndpoints
import backend.BackendServer
import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.authentication.models.AuthenticationStatus
import com.ralrerix.authentication.models.OtpVerificationResult
import com.ralrerix.authentication.models.VerifyOtpRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StartedApp

/** Sign-in v2 rules at the backend stand-in: one-time PIN wrong/expired/resend limit, locked account (the whole sign-in: SignInScreenTest). */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private lateinit var viewModel: AuthViewModel

    @Before
    fun startBackend() {
        StartedApp.start()
        viewModel = AuthViewModel(RuntimeEnvironment.getApplication())
    }

    @After
    fun restoreOtpLifetime() {
        // One test sets the lifetime to -1. Resetting it to 5 × 60 × 1000 = 300000 ms keeps later
        // tests from getting PINs that are already expired.
        AuthEndpoints.otpLifetimeMillis = 5 * 60 * 1000L
    }

    /** Runs [call] and waits (≤ 5 s) for [live] to hold a new, finished result. */
    private fun <T> result(live: LiveData<Resource<T>>, call: () -> Unit): Resource<T> {
        // The earlier value is kept so that a stale result from a previous call is not taken as
        // this call's result.
        val before = live.value
        call()
        // 100 rounds of 50 ms give about 5 s. Each round first runs any main-looper work that was
        // posted, such as LiveData updates.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = live.value
            // The check is by identity, so a newly posted Resource counts even if it equals the
            // old one.
            if (now != null && now !== before && !now.isLoading) return now
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }

    /**
     * Signs in with the demo password, expects a one-time PIN to be required, and returns the
     * value from sending it, which holds the session id.
     */
    private fun startFlowAndSendOtp() = run {
        val started = result(viewModel.initiateResult) { viewModel.initiateAuthenticationFlow(AuthenticationRequest("demo", "Demo@1234")) }
        assertEquals(AuthenticationStatus.OTP_REQUIRED, started.requireValue().status)
        result(viewModel.sendOtpResult) { viewModel.sendOtp() }.requireValue()
    }

    @Test
    fun oneTimePinRejectsWrongAndExpiredPinsAndLimitsResends() {
        var otp = startFlowAndSendOtp()
        // A PIN other than the one issued must be rejected as INVALID.
        val wrong = result(viewModel.verifyOtpResult) { viewModel.verifyOtp(VerifyOtpRequest("000000x", otp.sessionId)) }
        assertEquals(OtpVerificationResult.INVALID, wrong.requireValue().result)

        // Each resend issues a new PIN until the limit; then the account is locked.
        repeat(AuthEndpoints.OTP_MAX_RESENDS) {
            // Each resend passes the previous response and takes the new one for the next round.
            val resent = result(viewModel.resendOtpResult) { viewModel.resendOtp(ResendOneTimePinRequest(null, otp)) }
            otp = resent.requireValue().otpResponse!!
        }
        // This is one resend beyond OTP_MAX_RESENDS.
        val refused = result(viewModel.resendOtpResult) { viewModel.resendOtp(ResendOneTimePinRequest(null, otp)) }
        assertEquals(ResendOneTimePinResponse.FailureReason.LOCKED_ACCOUNT, refused.value?.failureReason)

        // A PIN entered after its lifetime is expired, even when it is the right one.
        AuthEndpoints.otpLifetimeMillis = -1
        // With a lifetime of -1, a freshly sent PIN is already past its lifetime, and
        // debugOneTimePin supplies the correct PIN.
        val late = result(viewModel.sendOtpResult) { viewModel.sendOtp() }.requireValue()
        val expired = result(viewModel.verifyOtpResult) { viewModel.verifyOtp(VerifyOtpRequest(late.debugOneTimePin!!, late.sessionId)) }
        assertEquals(OtpVerificationResult.EXPIRED, expired.requireValue().result)
    }

    @Test
    fun repeatedWrongPasswordsLockTheAccount() {
        val first = result(viewModel.initiateResult) { viewModel.initiateAuthenticationFlow(AuthenticationRequest("demo", "wrong")) }
        assertEquals(ApiResult.UNAUTHORIZED, first.status)
        // Together with the first attempt, this makes MAX_FAILED_LOGINS wrong tries; for example,
        // if the limit is 3, two more follow.
        repeat(AuthEndpoints.MAX_FAILED_LOGINS - 1) {
            result(viewModel.initiateResult) { viewModel.initiateAuthenticationFlow(AuthenticationRequest("demo", "wrong")) }
        }
        // The last result call already waited, so the value can be read directly.
        assertEquals(ApiResult.LOCKED, viewModel.initiateResult.value?.status)
        // Locked: even the right password is refused, and no flow is started.
        val locked = result(viewModel.initiateResult) { viewModel.initiateAuthenticationFlow(AuthenticationRequest("demo", "Demo@1234")) }
        assertEquals(ApiResult.LOCKED, locked.status)
        // A refused sign-in leaves no flow id.
        assertEquals(null, viewModel.flowId)
    }
}
