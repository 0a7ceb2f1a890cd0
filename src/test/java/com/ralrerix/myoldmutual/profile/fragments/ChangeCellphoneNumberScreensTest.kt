/*
 * Changes the cellphone number from Settings. The helpers from `SettingsFragmentTest` reach the
 * validate screen, where the current and new numbers are entered and submitted. On the one-time
 * PIN screen, the PIN is read from its view model's response and typed one digit per field. The
 * test then waits for the modal and checks the number now held in the backend customer.
 */
package com.ralrerix.myoldmutual.profile.fragments

import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.settings.fragment.SettingsFragmentTest
import com.ralrerix.myoldmutual.view.PinInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Change cellphone through its screens: the current number's check and the new number → one-time PIN → saved. */
@RunWith(RobolectricTestRunner::class)
class ChangeCellphoneNumberScreensTest {

    /**
     * Recurses through children in order, collecting shown `OMEditText`s and skipping hidden ones.
     * The `OMEditText` branch comes first, so a matching field is taken whole and not searched
     * inside.
     */
    private fun pinFields(view: View): List<OMEditText> = when (view) {
        is OMEditText -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { pinFields(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newNumberIsSavedAfterTheOneTimePin() {
        val main = StartedApp.signIn()
        val nav = main.navController
        // Home → the drawer's Settings → the change cellphone row.
        SettingsFragmentTest.openSettings(main)
        SettingsFragmentTest.tapRow(main, R.id.changeCellphoneNumberButton)
        StartedApp.until { nav.currentDestination?.id == R.id.validateCellphoneNumberFragment }
        // The dropdown has no entries until its adapter is set, so selecting index 0 earlier would
        // have nothing to pick.
        StartedApp.until { main.findViewById<OMDropDown>(R.id.cellphoneCountryCodeDropdown)?.adapter != null }
        main.findViewById<OMDropDown>(R.id.cellphoneCountryCodeDropdown)!!.selectItem(0)
        main.findViewById<OMEditText>(R.id.currentCellphoneNumberInput)!!.setText("0821234567")
        main.findViewById<OMEditText>(R.id.newCellphoneNumberInput)!!.setText("0831112222")
        StartedApp.tap(main.findViewById<View>(R.id.submitButton)!!)

        StartedApp.until { nav.currentDestination?.id == R.id.changeCellphoneNumberOtpFragment }
        StartedApp.idle()
        // Takes the nav host's current fragment; the cast fails if the PIN screen is not the one
        // shown.
        val otp = main.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment as ChangeCellphoneNumberOtpFragment
        val pin = otp.viewModel.otpResponse!!.debugOneTimePin!!
        // Field i gets character i of the PIN, so the PIN needs at least as many characters as
        // there are shown fields.
        pinFields(main.findViewById<PinInputView>(R.id.otpInput)!!).forEachIndexed { i, field -> field.setText(pin[i].toString()) }

        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        // Pulls `contactNumber` out of the customer's JSON text: a value
        // ..."contactNumber":"831112222"... yields 831112222, the typed 0831112222 without its
        // leading 0.
        assertEquals("831112222", BackendServer.state.demo.customer.toString().substringAfter("\"contactNumber\":\"").substringBefore('"'))
    }
}
