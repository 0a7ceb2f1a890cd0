/*
 * Covers registration and account recovery through RegistrationViewModel and
 * ReferenceDataViewModel against the backend. result is the waiting helper shared by every test.
 * It notes the LiveData value held before the call, makes the call, and then runs the main looper
 * until a different, non-null value arrives. Sign-in is checked by calling AuthenticationApi.login
 * directly through ApiClient.retrofit. The password tests read the backend's demo state to learn
 * what an SMS would have delivered.
 */
package app.sort

import android.os.Looper
import androidx.lifecycle.LiveData
import api2.AuthenticationApi
import app.config.AppConfig
import app.network.ApiClient
import backend.BackendServer
import com.ralrerix.core.authentication.model.AuthenticationRequest
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.core.authentication.model.ForgotPasswordResponse
import com.ralrerix.core.authentication.model.ForgotUsernameResponse
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import com.ralrerix.myoldmutual.registration.model.PersonalDetails
import com.ralrerix.myoldmutual.registration.model.PersonalDetailsStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StartedApp

/** Registration: reference data → personal details → credentials → one-time PIN → register → can sign in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {
    private lateinit var registration: RegistrationViewModel
    private lateinit var referenceData: ReferenceDataViewModel

    @Before
    fun startBackend() {
        // Only the app is started here, with no sign-in, since registration runs without a
        // session.
        StartedApp.start()
        registration = RegistrationViewModel(RuntimeEnvironment.getApplication())
        referenceData = ReferenceDataViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * A new value is detected by identity (!==), so a new object equal to the old one still
     * counts. The loop makes at most 100 passes, 50 ms apart, so the helper gives up after about 5
     * s.
     */
    private fun <T> result(live: LiveData<T>, call: () -> Unit): T {
        val before = live.value
        call()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = live.value
            // null is skipped, so a cleared LiveData does not count as the result.
            if (now != null && now !== before) return now
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }

    @Test
    fun registerNewCustomerWithOtpThenSignIn() {
        val codes = result(referenceData.countryPhoneCodes) { referenceData.getCountryPhoneCodes() }.requireValue()
        assertEquals("South Africa is listed first", "South Africa", codes.first().countryName)
        // All the countries after the first must already be in alphabetical order.
        assertEquals(codes.drop(1).map { it.countryName }.sorted(), codes.drop(1).map { it.countryName })

        val details = PersonalDetails("Ayanda", "Khumalo", "9001015009086", contactNumber = "0831239999")
        val detailsStatus = result(registration.personalDetailsStatus) { registration.validatePersonalInformation(details) }
        // NOT_REGISTERED lets the flow go on to credentials.
        assertEquals(PersonalDetailsStatus.State.NOT_REGISTERED, detailsStatus.requireValue().state)

        val credentials = result(registration.credentialsStatus) { registration.submitCredentials("ayandak1", "Secure#2024") }.requireValue()
        assertTrue(credentials.isValid)
        // The OTP response carries the PIN in debugOneTimePin; both !! fail the test if it is
        // missing.
        val pin = credentials.otpResponse!!.debugOneTimePin!!

        assertTrue(result(registration.registrationResponse) { registration.register(pin) }.isSuccessful)
        val signIn = runBlocking {
            ApiClient.retrofit.create(AuthenticationApi::class.java).login(AuthenticationRequest("ayandak1", "Secure#2024"))
        }
        // 200 shows that the new username and password were stored by register.
        assertEquals(200, signIn.code())
    }

    @Test
    fun registrationRefusesRegisteredCellphoneAndTakenUsername() {
        // This cellphone number belongs to the demo account, so the details are refused even
        // though the ID number was accepted in the other test.
        val taken = result(registration.personalDetailsStatus) {
            registration.validatePersonalInformation(PersonalDetails("Ayanda", "Khumalo", "9001015009086", contactNumber = "0821234567"))
        }
        assertEquals(PersonalDetailsStatus.State.CELLPHONE_REGISTERED, taken.requireValue().state)

        // The username "demo" is taken, so isValid is false.
        val credentials = result(registration.credentialsStatus) { registration.submitCredentials("demo", "Secure#2024") }.requireValue()
        assertEquals(CredentialsStatus.UsernameState.ALREADY_EXISTS, credentials.usernameState)
        assertEquals(false, credentials.isValid)
    }

    private fun signIn(username: String, password: String) = runBlocking {
        ApiClient.retrofit.create(AuthenticationApi::class.java).login(AuthenticationRequest(username, password))
    }

    @Test
    fun forgotPasswordGivesTemporaryPasswordThatMustBeChanged() {
        // This cellphone number does not match the demo profile, so no profile is found.
        val missing = result(registration.forgotPasswordResponse) { registration.requestTempPassword("demo", "0830000000", "+27") }
        assertEquals(ForgotPasswordResponse.Reason.NO_MATCHING_PROFILE, missing.value?.reason)

        assertTrue(result(registration.forgotPasswordResponse) { registration.requestTempPassword("demo", "0821234567", "+27") }.isSuccessful)
        // The stand-in's "SMS": the temporary password now set on the account.
        val temporary = BackendServer.state.demo.password
        // The old password is refused once the temporary one is set.
        assertEquals(401, signIn("demo", "Demo@1234").code())
        val tokens = signIn("demo", temporary).body()!!
        // changePassword acts on the current session, so the session from the temporary password
        // must be stored first.
        AppConfig.instance.updateSession(tokens.digitalID, tokens.accessToken, false)

        // "password" fails the password rule, and the reason says so.
        val weak = result(registration.changePasswordResponse) { registration.changePassword("password") }
        assertEquals(ChangePasswordResponse.Reason.PASSWORD_INVALID, weak.value?.reason)
        assertTrue(result(registration.changePasswordResponse) { registration.changePassword("Renewed#2025") }.isSuccessful)
        assertEquals(200, signIn("demo", "Renewed#2025").code())
    }

    @Test
    fun forgotUsernameIsSentOnlyForMatchingSurnameAndCellphone() {
        val wrong = result(registration.forgotUsernameResponse) { registration.requestUsername("Khumalo", "0821234567", "+27") }
        // The cellphone number matches but the surname does not, so the username is not sent.
        assertEquals(ForgotUsernameResponse.Reason.NO_MATCHING_PROFILE, wrong.value?.reason)
        assertTrue(result(registration.forgotUsernameResponse) { registration.requestUsername("Demo", "0821234567", "+27") }.isSuccessful)
        // The stand-in's "SMS" carries the username.
        assertEquals("demo", BackendServer.state.demo.store["usernameSent"]?.toString()?.trim('"'))
    }
}
