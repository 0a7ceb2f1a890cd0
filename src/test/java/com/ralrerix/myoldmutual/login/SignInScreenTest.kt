package com.ralrerix.myoldmutual.login

import android.app.Dialog
import android.os.Looper
import app.config.AppConfig
import app.ui2.SurveyTask
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.ralrerix.myoldmutual.termsandconditions.fragments.AcceptAppTermsAndConditionsFragment
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Test
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import backend.AuthEndpoints
import backend.BackendServer
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.login.fragments.LoginFragment
import entity.UserPreferenceEntity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.teltatec.pingidsdkv2.NotificationObject
import rewards.RewardsPath
import testing.StartedApp
import java.time.Duration

/**
 * Sign in on the login screen: credentials → one-time PIN → device pairing → tokens → login data → next screen;
 * and with a fingerprint on the paired device (stored refresh token).
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {

    @Test
    fun signInWithOneTimePinThenTheTermsOnceLoadedThenHome() {
        val main = StartedApp.start()
        // Pairing, tokens, login data, then the demo customer, who has not accepted the terms yet, is taken to
        // them. The stand-in holds its answers once the terms screen opens, so the terms are still loading there.
        val release = CountDownLatch(1)
        val holding = CountDownLatch(1)
        main.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.acceptTermsAndConditionsFragment && holding.count > 0) {
                thread { synchronized(BackendServer.state) { holding.countDown(); release.await() } }
                holding.await()
            }
        }
        StartedApp.logIn(main)
        StartedApp.until { main.navController.currentDestination?.id != R.id.loginFragment }
        assertEquals(R.id.acceptTermsAndConditionsFragment, main.navController.currentDestination?.id)
        val terms = StartedApp.shown<AcceptAppTermsAndConditionsFragment>(main)
        assertFalse(terms.binding.acceptButton.isEnabled)
        release.countDown()
        StartedApp.until { terms.binding.termsAndConditionsContent.adapter != null && terms.binding.acceptButton.isEnabled }
        assertEquals("Thandi", (AppConfig.instance.source as SurveyTask).customer?.firstName)
        // The user's row, then the preferences keyed to it: the PingOne user id and the login data's rewards flag.
        val preferences = OMDatabase.instance!!.getStateDao()
        StartedApp.until { runBlocking { preferences.fetchPair("DID-100001", "validatedForRewards") } != null }
        assertEquals("P1-100001", runBlocking { preferences.fetchPair("DID-100001", "pingOneUserId") }?.value)

        // Accepted, the terms give way to home.
        StartedApp.tap(terms.binding.acceptButton)
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals("3", BackendServer.state.demo.acceptedTermsVersion)
    }

    @Test
    fun aRefusedSignInThenBackLeavesTheAppRunning() {
        val main = StartedApp.start()
        submitSignIn(main, "Wrong@1234")
        StartedApp.until { "Your username or password is incorrect." in StartedApp.texts(main.window.decorView) }
        // Back to the landing screen; the banner's timer ends there (its dismiss reaches the activity it was raised in).
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // On the landing screen (over which the root check's modal opens here: Robolectric's build is "test-keys").
        assertEquals(R.id.landingFragment, main.navController.previousBackStackEntry?.destination?.id)
        assertFalse(main.isFinishing)
    }

    @Test
    fun biometricSignInOnThePairedDeviceUsesTheStoredRefreshToken() {
        // The sign-in paired this device and left the refresh token and the PingOne user id; the biometrics choice was made.
        val main = StartedApp.signIn()
        runBlocking { OMDatabase.instance!!.getStateDao().execute(UserPreferenceEntity("DID-100001", "hasEnabledBiometrics", "true")) }
        // Signed out (the drawer's call).
        AppConfig.instance.endSession(false, true)

        signInWithFingerprint(main)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals("DID-100001", AppConfig.instance.source!!.digitalId)
    }

    @Test
    fun onANewPhoneTheOtherPhonesRefusalShowsTheDeclinedBannerAndClosesTheCountdown() {
        val main = StartedApp.start()
        val countdown = signInOnANewPhone(main)
        // The other phone declines.
        NotificationObject(pendingPush()).deny(main) {}
        StartedApp.until { "The sign-in request was declined." in StartedApp.texts(main.window.decorView) }
        StartedApp.until { !countdown.isShowing }
    }

    @Test
    fun onANewPhoneAnUnansweredRequestOffersResendWhichAsksTheOtherPhoneAgain() {
        AuthEndpoints.pushLifetimeMillis = 3000
        try {
            val main = StartedApp.start()
            val countdown = signInOnANewPhone(main)
            StartedApp.until { "The sign-in approval timed out. Send the request again?" in StartedApp.texts(main.window.decorView) }
            StartedApp.until { !countdown.isShowing }
            AuthEndpoints.pushLifetimeMillis = 60 * 1000L
            RewardsPath.tapText(main, "Resend")
            // The other phone is asked again, and approves: the terms, then Home.
            StartedApp.until { AuthEndpoints.auth.pushes.values.any { it.status == "PENDING" } }
            NotificationObject(pendingPush()).approve(main, "user") {}
            val terms = StartedApp.shown<AcceptAppTermsAndConditionsFragment>(main) { it.binding.acceptButton.isEnabled }
            StartedApp.tap(terms.binding.acceptButton)
            StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        } finally {
            AuthEndpoints.pushLifetimeMillis = 60 * 1000L
        }
    }

    @Test
    fun aPairingErrorWithEmptyDetailsLetsTheSignInGoOn() = signInAfterPairingError("[]")

    @Test
    fun aPairingErrorWithoutAnActualValueLetsTheSignInGoOn() = signInAfterPairingError("""[{"innerError":{}}]""")

    @Test
    fun aPairingErrorPageThatIsNotJsonLetsTheSignInGoOn() = signInAfterPairingError(
        BackendServer.Reply(502, null, mapOf("Content-Type" to "text/html"), "<html><body><h1>502 Bad Gateway</h1></body></html>".toByteArray())
    )

    /** The stand-in refuses the pairing with these error [details]. */
    private fun signInAfterPairingError(details: String) =
        signInAfterPairingError(BackendServer.Reply(400, Json.parseToJsonElement("""{"details":$details}""")))

    /** The stand-in refuses the pairing with [reply]; the sign-in goes on, unpaired, to the terms. */
    private fun signInAfterPairingError(reply: BackendServer.Reply) {
        val main = StartedApp.start()
        BackendServer.route("POST", "pingone/pairings") { reply }
        try {
            StartedApp.logIn(main)
            StartedApp.until { main.navController.currentDestination?.id == R.id.acceptTermsAndConditionsFragment }
        } finally {
            AuthEndpoints.register()
        }
    }

    /** The login screen, the demo customer's username and [password], then Sign in. */
    private fun submitSignIn(main: MainActivity, password: String) {
        (main.application as MyRalreRixApplication).onNewToken("fcm-token-1")
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        main.findViewById<OMEditText>(R.id.usernameInput)!!.setText(BackendServer.state.demo.username)
        main.findViewById<OMEditText>(R.id.passwordInput)!!.setText(password)
        StartedApp.tap(main.findViewById(R.id.loginButton))
    }

    private fun pendingPush() = AuthEndpoints.auth.pushes.values.single { it.status == "PENDING" }.id

    /** Another phone is paired with the demo customer, so this one's sign-in waits for its approval: the countdown. */
    private fun signInOnANewPhone(main: MainActivity): Dialog {
        AuthEndpoints.auth.devices["other-phone"] = mutableSetOf(BackendServer.state.demo.pingOneUserId)
        submitSignIn(main, "Demo@1234")
        StartedApp.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val countdown = ShadowDialog.getLatestDialog()
        assertTrue("Sign-in from a new device" in StartedApp.texts(countdown.window!!.decorView))
        return countdown
    }
}

/** The sign-in screen for the demo customer's digital id, the fingerprint accepted; waits until the screen is left. */
internal fun signInWithFingerprint(main: MainActivity) {
        main.navController.navigate(R.id.loginFragment, bundleOf("username" to "DID-100001", "usingDigitalId" to true))
        StartedApp.idle()
        val login = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as LoginFragment
        // The fingerprint is accepted.
        val callback = LoginFragment::class.java.getDeclaredField("biometricCallback").apply { isAccessible = true }.get(login)
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) as BiometricPrompt.AuthenticationResult
        (callback as BiometricPrompt.AuthenticationCallback).onAuthenticationSucceeded(result)
        StartedApp.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            main.navController.currentDestination?.id != R.id.loginFragment
        }
}
