/*
 * Two flows start from a fresh app without signing in. Forgot username goes login → forgot details
 * → username, fills surname and cellphone, waits for the country codes and submits. It then
 * expects a return to login and the backend store to hold the username sent. The
 * temporary-password test checks that a typed username is handed on to the update-password screen.
 */
package com.ralrerix.myoldmutual.registration.fragments

import android.view.View
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Forgot username from the login screen's forgot-details link: surname and cellphone → the username is sent → back to sign in. */
@RunWith(RobolectricTestRunner::class)
class ForgotDetailsScreenTest {

    @Test
    fun forgotUsernameSendsItAndReturnsToSignIn() {
        val main = StartedApp.start()
        main.navController.navigate(R.id.loginFragment)
        StartedApp.tap(StartedApp.shown<LoginFragment>(main).requireView().findViewById(R.id.forgotDetailsButton))
        StartedApp.tap(StartedApp.shown<ForgotDetailsFragment>(main).requireView().findViewById(R.id.usernameButton))
        main.findViewById<OMEditText>(R.id.surnameInput)!!.setText("Demo")
        main.findViewById<OMEditText>(R.id.cellphoneNumberInput)!!.setText("0821234567")
        // South Africa (listed first) once the country codes have loaded.
        val countries = main.findViewById<OMDropDown>(R.id.cellphoneCountryCodeDropdown)!!
        // A missing adapter counts as 0, so the wait lasts until the country codes are loaded.
        StartedApp.until { countries.adapter?.count ?: 0 > 0 }
        countries.updateSelection(0, 0)
        main.findViewById<View>(R.id.submitButton)!!.performClick()

        StartedApp.until { main.navController.currentDestination?.id == R.id.loginFragment }
        // The stored value prints as a JSON string, so its quotes are trimmed: "demo" in quotes
        // becomes demo.
        assertEquals("demo", BackendServer.state.demo.store["usernameSent"]?.toString()?.trim('"'))
    }

    @Test
    fun theTemporaryPasswordScreenWithoutAUsernamePassesOnTheTypedOne() {
        val main = StartedApp.start()
        // Navigating directly means no username arrives with the screen, so the typed one is the
        // only source.
        main.navController.navigate(R.id.temporaryPasswordFragment)
        val screen = StartedApp.shown<TemporaryPasswordFragment>(main)
        screen.binding.usernameInput.setText("demo")
        screen.binding.passwordInput.setText("Demo@1234")
        StartedApp.tap(screen.binding.submitButton)
        assertEquals("demo", StartedApp.shown<PreloginUpdatePasswordFragment>(main).getUsername())
    }
}
