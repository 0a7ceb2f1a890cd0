package com.ralrerix.myoldmutual.settings.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import app.messaging.MessagingViewModel
import app.messaging.RegistrationViewModel.RegistrationState
import app.config.AppConfig
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.profile.fragments.ChangeCellphoneNumberOtpFragment
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment
import com.ralrerix.myoldmutual.view.PinInputView
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.contactus.fragments.ContactUsScreenTest
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import testing.StartedApp

/**
 * Settings after sign-in: change password keeps the password rules and saves the new one; each row opens its screen (change cellphone, linked
 * devices, external accounts through the budgeting terms check), which the phone's Back leaves, and the biometrics switch is saved
 * as the user's preference.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @After
    fun notReady() {
        MyRalreRixApplication.ready = false
    }

    @Test
    fun rowsRouteToTheirScreensAndTheBiometricsSwitchIsSaved() {
        val main = StartedApp.signIn()
        // The sign-in flow's end marks the app ready; the device has a fingerprint.
        MyRalreRixApplication.ready = true
        Shadow.extract<ShadowBiometricManager>(main.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        listOf("changeAccountCellNumber", "budgeting", "useNewAuthVersion", "mfa_deviceManagement")
            .forEach { MyRalreRixApplication.remoteConfig.setValueForTesting(it, "true") }
        openSettings(main)
        val nav = main.navController

        // Each row opens its screen, and the phone's Back leaves it for Settings.
        fun opens(row: Int, screen: Int) {
            tapRow(main, row)
            StartedApp.until { nav.currentDestination?.id == screen }
            StartedApp.idle()
            // Only Change password shows Close; the others (Linked accounts too) keep Settings' Menu and Messages.
            assertEquals(screen == R.id.postloginUpdatePasswordFragment, main.toolbar.endButton.isVisible)
            main.onBackPressedDispatcher.onBackPressed()
            StartedApp.until { nav.currentDestination?.id == R.id.settingsFragment }
            StartedApp.shown<SettingsFragment>(main)
            assertTrue(main.toolbar.messagesButton.isVisible && !main.toolbar.endButton.isVisible)
        }
        // Back from Change password: Settings' own Menu and Messages work (its Close had stayed and crashed when tapped).
        opens(R.id.changePasswordButton, R.id.postloginUpdatePasswordFragment)
        ViewModelProvider(main)[MessagingViewModel::class.java].updateState(RegistrationState.REGISTERED)
        StartedApp.tap(main.findViewById(R.id.messagesButton))
        StartedApp.shown<MessagingInboxFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        StartedApp.shown<SettingsFragment>(main)
        StartedApp.tap(StartedApp.openDrawer(main).menuItemSettings)
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        StartedApp.until { main.window.decorView.draw(frame); !main.sideDrawer.drawer.isDrawerOpen(GravityCompat.END) }
        StartedApp.shown<SettingsFragment>(main)
        // The cellphone number changed (its PIN, then Done on the success message) leaves Back working on each screen.
        tapRow(main, R.id.changeCellphoneNumberButton)
        StartedApp.until { main.findViewById<OMDropDown>(R.id.cellphoneCountryCodeDropdown)?.adapter != null }
        main.findViewById<OMDropDown>(R.id.cellphoneCountryCodeDropdown)!!.selectItem(0)
        main.findViewById<OMEditText>(R.id.currentCellphoneNumberInput)!!.setText("0821234567")
        main.findViewById<OMEditText>(R.id.newCellphoneNumberInput)!!.setText("0831112222")
        StartedApp.tap(main.findViewById<View>(R.id.submitButton)!!)
        val otp = StartedApp.shown<ChangeCellphoneNumberOtpFragment>(main) { it.viewModel.otpResponse != null }
        val pin = otp.viewModel.otpResponse!!.debugOneTimePin!!
        StartedApp.find<OMEditText>(main.findViewById<PinInputView>(R.id.otpInput)!!).forEachIndexed { i, field -> field.setText(pin[i].toString()) }
        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        StartedApp.tap(main.findViewById(R.id.modalPrimaryButton))
        StartedApp.shown<SettingsFragment>(main)
        opens(R.id.changePasswordButton, R.id.postloginUpdatePasswordFragment)
        opens(R.id.changeCellphoneNumberButton, R.id.validateCellphoneNumberFragment)
        opens(R.id.manageLinkedDevicesButton, R.id.deviceManagementFragment)
        // No budgeting onboarding seen yet: the terms check leads to the onboarding.
        opens(R.id.externalAccountsButton, R.id.budgetingOnboardingContainerFragment)

        val switch = main.findViewById<View>(R.id.toggleBiometricsAuthSwitch)!!
        assertEquals(View.VISIBLE, switch.visibility)
        // The switch is drawn in its row (it had no width beside an icon that took the whole row).
        assertTrue(switch.findViewById<View>(R.id.itemSwitch)!!.getGlobalVisibleRect(Rect()))
        StartedApp.tap(switch.findViewById<View>(R.id.itemSwitch)!!)
        val dao = OMDatabase.instance!!.getStateDao()
        val digitalId = AppConfig.instance.source!!.digitalId
        StartedApp.until { runBlocking { dao.fetchPair(digitalId = digitalId, field = "hasEnabledBiometrics") }?.value == "true" }
    }

    @Test
    fun changePasswordFromSettingsKeepsTheRulesAndSavesTheNewPassword() {
        val main = StartedApp.signIn()
        openSettings(main)
        tapRow(main, R.id.changePasswordButton)
        StartedApp.until { main.navController.currentDestination?.id == R.id.postloginUpdatePasswordFragment }
        StartedApp.idle()
        val demo = BackendServer.state.demo
        fun update(password: String) {
            main.findViewById<OMEditText>(R.id.passwordInput)!!.setText(password)
            main.findViewById<OMEditText>(R.id.passwordConfirmationInput)!!.setText(password)
            main.findViewById<View>(R.id.updateButton)!!.performClick()
            StartedApp.idle()
        }
        // A password that breaks the rules is not sent.
        update("short")
        assertEquals("Demo@1234", demo.password)
        update("N3w-Passw0rd!")
        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        assertEquals("N3w-Passw0rd!", demo.password)
    }

    companion object {
        /** Home → the side drawer's Settings row: the settings screen. */
        fun openSettings(main: MainActivity): SettingsFragment {
            StartedApp.tap(StartedApp.openDrawer(main).menuItemSettings)
            return StartedApp.shown(main)
        }

        /** Taps the settings row [row] (the row passes its click listener to its button). */
        fun tapRow(main: MainActivity, row: Int) = StartedApp.tap(main.findViewById<View>(row)!!.findViewById(R.id.itemButton))
    }
}
