package com.ralrerix.myoldmutual.login

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.network.ApiClient
import app.security.SecureKey
import app.security.SecureStorage
import backend.BackendServer
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.persistence.OMDatabase
import customer.api.CustomerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowAlertDialog
import testing.StartedApp
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The older (v1) sign-in on the login screen: password sign-in and sign-out, the locked-account modal,
 * biometric sign-in with the stored refresh token, a session whose refresh token is no longer valid, and the
 * enable-biometrics prompt after sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LegacySignInScreenTest {

    @Before
    fun legacyFlow() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", "false")
    }

    @After
    fun defaultFlow() {
        MyRalreRixApplication.remoteConfig.setValueForTesting("useNewAuthVersion", null)
    }

    private fun clock() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun biometricsAvailable(main: MainActivity) =
        Shadow.extract<ShadowBiometricManager>(main.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)

    private fun MainActivity.signInWith(password: String) {
        // The push token reaches the app as MainActivity's token fetch hands it on (no Play services here).
        (application as MyRalreRixApplication).onNewToken("fcm-token-1")
        findViewById<OMEditText>(R.id.usernameInput)!!.setText("demo")
        findViewById<OMEditText>(R.id.passwordInput)!!.setText(password)
        findViewById<View>(R.id.loginButton)!!.performClick()
    }

    /**
     * The demo customer signs in with the password on a device with a fingerprint reader, accepts the terms, answers
     * the offer of biometric sign-in [enableBiometrics] or not, and reaches Home. (StartedApp.signIn takes the newer
     * flow's one-time PIN, which this flow does not ask for.)
     */
    private fun signedIn(enableBiometrics: Boolean): MainActivity {
        val main = StartedApp.start()
        biometricsAvailable(main)
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        main.signInWith("Demo@1234")
        StartedApp.until { clock(); main.navController.currentDestination?.id == R.id.acceptTermsAndConditionsFragment }
        StartedApp.until { (main.findViewById<RecyclerView>(R.id.termsAndConditionsContent)?.adapter?.itemCount ?: 0) > 0 }
        StartedApp.tap(main.findViewById(R.id.acceptButton))
        StartedApp.until { main.navController.currentDestination?.id == R.id.enableBiometricAuthFragment }
        StartedApp.tap(main.findViewById(if (enableBiometrics) R.id.yesButton else R.id.noButton))
        StartedApp.until { main.navController.currentDestination?.id == R.id.homeFragment }
        return main
    }

    @Test
    fun passwordSignInReachesTheTermsAndSignOutInvalidatesTheToken() {
        val main = StartedApp.start()
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        main.signInWith("Demo@1234")
        // The screen's fetches wait a second on the looper's clock.
        StartedApp.until { clock(); main.navController.currentDestination?.id != R.id.loginFragment }
        assertEquals(R.id.acceptTermsAndConditionsFragment, main.navController.currentDestination?.id)

        // Sign out (the drawer's call): the session ends and its token is invalidated at the backend.
        val token = AppConfig.instance.source!!.accessToken
        AppConfig.instance.endSession(false, true)
        StartedApp.until { synchronized(BackendServer.state) { BackendServer.state.accountForAccessToken(token) } == null }
        // Back on the landing screen (over which the root check's modal opens here: Robolectric's build is "test-keys").
        assertEquals(R.id.landingFragment, main.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aLockedAccountShowsTheModalThatLeadsToForgotPassword() {
        val main = StartedApp.start()
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        repeat(3) {
            main.signInWith("Wrong@1234")
            StartedApp.until { clock(); main.findViewById<View>(R.id.loginButton)!!.isEnabled }
        }
        val modal = ShadowAlertDialog.getLatestDialog() as AlertDialog
        modal.findViewById<View>(R.id.unlockProfile)!!.performClick()
        StartedApp.idle()
        assertEquals(R.id.forgotDetailsFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun biometricSignInUsesTheStoredRefreshToken() {
        // An earlier sign-in on this device left the refresh token and the biometrics choice.
        val main = signedIn(enableBiometrics = true)
        val refreshToken = SecureStorage.instance.getString(SecureKey.REFRESH_TOKEN)!!
        // Signed out (the drawer's call).
        AppConfig.instance.endSession(false, true)

        signInWithFingerprint(main)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals("DID-100001", AppConfig.instance.source!!.digitalId)
        assertNotEquals(refreshToken, SecureStorage.instance.getString(SecureKey.REFRESH_TOKEN))
    }

    @Test
    fun aRefreshTokenNoLongerValidLeavesTheUnauthorizedReply() {
        signedIn(enableBiometrics = false)
        SecureStorage.instance.put("revoked", SecureKey.REFRESH_TOKEN)
        BackendServer.state.expireAccessTokens()
        // One refresh is tried; its failure leaves the 401 (not retried until the client gives up). The call runs
        // off the main thread, which the app's refresh is posted to.
        var response: retrofit2.Response<*>? = null
        thread { response = runBlocking { ApiClient.retrofit.create(CustomerService::class.java).getCustomer() } }
        StartedApp.until { response != null }
        assertEquals(401, response!!.code())
        assertNull(response!!.raw().priorResponse)
    }

    @Test
    fun afterSignInTheBiometricsPromptStoresTheChoice() {
        // A customer who accepted the terms, on a device with a fingerprint reader and no choice made yet.
        val main = StartedApp.start()
        synchronized(BackendServer.state) { BackendServer.state.demo.acceptedTermsVersion = "3" }
        biometricsAvailable(main)
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        main.signInWith("Demo@1234")
        StartedApp.until { clock(); main.navController.currentDestination?.id != R.id.loginFragment }
        assertEquals(R.id.enableBiometricAuthFragment, main.navController.currentDestination?.id)

        main.findViewById<View>(R.id.yesButton)!!.performClick()
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        // The choice is stored for the next sign-in (read without running the looper: home's screen is not this test's).
        val stored = { runBlocking { OMDatabase.instance!!.getStateDao().fetchPair("DID-100001", "hasEnabledBiometrics") }?.value }
        repeat(100) { if (stored() == null) Thread.sleep(50) }
        assertEquals("true", stored())
    }
}
