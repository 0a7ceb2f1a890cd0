package com.ralrerix.myoldmutual.registration.fragments

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.sort.RegistrationViewModel
import app.ui2.SurveyTask
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.login.fragments.LoginFragment
import com.ralrerix.myoldmutual.view.PinInputView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.ralrerix.myoldmutual.registration.model.IdType
import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import testing.StartedApp.find
import java.time.Duration

/**
 * Registration through its screens from the login screen's Register button: personal details (a passport holder: country of issue,
 * gender, birth date picked in the picker) → credentials (its terms link: the terms accepted) → one-time PIN → registered → signed in
 * (terms accepted) → home.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreensTest {

    @Test
    fun registerThroughTheScreensThenSignedIn() {
        val main = StartedApp.start()
        val nav = main.navController
        // The push token reaches the app as MainActivity's token fetch hands it on (no Play services on this host).
        (main.application as MyRalreRixApplication).onNewToken("fcm-token-1")
        nav.navigate(R.id.loginFragment)
        // Sign in with no username is refused on the username field, and nothing is sent.
        StartedApp.tap(StartedApp.shown<LoginFragment>(main).requireView().findViewById(R.id.loginButton))
        StartedApp.until { main.getString(R.string.error_invalidUsername) in StartedApp.texts(main.window.decorView) }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        StartedApp.tap(StartedApp.shown<LoginFragment>(main).requireView().findViewById(R.id.registerButton))
        StartedApp.shown<PersonalDetailsFragment>(main)
        main.findViewById<OMEditText>(R.id.firstNameInput)!!.setText("Ayanda")
        main.findViewById<OMEditText>(R.id.surnameInput)!!.setText("Khumalo")
        // RSA ID (listed first) and South Africa's code, picked from their lists once the reference data has loaded.
        val idType = main.findViewById<OMDropDown>(R.id.idTypeDropdown)!!
        val countries = main.findViewById<OMDropDown>(R.id.countryCodeDropdown)!!
        StartedApp.until { (idType.adapter?.count ?: 0) > 0 && (countries.adapter?.count ?: 0) > 0 }
        pick(idType, 0)
        pick(countries, 0)
        // RSA ID asks for the ID number alone: no passport, no country of issue.
        val passport = main.findViewById<OMEditText>(R.id.passportInput)!!
        assertFalse(passport.isShown)
        assertFalse(main.findViewById<OMDropDown>(R.id.countryOfIssueDropdown)!!.isShown)
        val idNumber = main.findViewById<OMEditText>(R.id.idNumberInput)!!
        main.findViewById<OMEditText>(R.id.cellphoneNumberInput)!!.setText("0831239999")
        // An ID number with a wrong check digit is refused on the ID number field.
        idNumber.setText("9001015009087")
        main.findViewById<View>(R.id.submitButton)!!.performClick()
        StartedApp.until { idNumber.hasError() }
        assertFalse(passport.isShown)
        assertEquals(R.id.registrationPersonalDetailsFragment, nav.currentDestination?.id)

        // A passport holder instead: the passport number, the country that issued it, the birth date picked in the picker.
        pick(idType, IdType.PASSPORT.ordinal)
        assertFalse(idNumber.isShown)
        passport.setText("ZW1234567")
        val issuers = main.findViewById<OMDropDown>(R.id.countryOfIssueDropdown)!!
        pick(issuers, (0 until issuers.adapter!!.count).first { (issuers.adapter!!.getItem(it) as NationalRegistrationType).countryCode == "ZW" })
        StartedApp.tap(main.findViewById<OMEditText>(R.id.dateOfBirthInput)!!.editText)
        StartedApp.until { main.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.view != null } }
        val picker = main.supportFragmentManager.fragments.single { it is MaterialDatePicker<*> }
        StartedApp.tap(picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle))
        val typed = find<TextInputLayout>(picker.requireView()).single()
        typed.editText!!.setText(LocalDate.of(1988, 9, 17).format(DateTimeFormatter.ofPattern(typed.placeholderText.toString().replace('m', 'M'))))
        StartedApp.tap(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button))
        // No gender chosen yet: the stand-in refuses the details and the screen says why.
        main.findViewById<View>(R.id.submitButton)!!.performClick()
        StartedApp.until { main.getString(R.string.error_invalidGender) in StartedApp.texts(main.window.decorView) }
        assertEquals(R.id.registrationPersonalDetailsFragment, nav.currentDestination?.id)
        StartedApp.tap(main.findViewById(R.id.femaleButton))
        main.findViewById<View>(R.id.submitButton)!!.performClick()
        StartedApp.until { nav.currentDestination?.id == R.id.registrationCredentialsInputFragment }

        // The terms link opens the pre-sign-in terms; accepting them returns here with the box ticked.
        StartedApp.tap(StartedApp.shown<CredentialsInputFragment>(main).requireView().findViewById(R.id.permissionText))
        StartedApp.until { (main.findViewById<RecyclerView>(R.id.termsAndConditionsContent)?.adapter?.itemCount ?: 0) > 0 }
        StartedApp.tap(main.findViewById(R.id.acceptButton))
        StartedApp.shown<CredentialsInputFragment>(main)
        assertTrue(main.findViewById<CheckBox>(R.id.tsAndCsCheckbox)!!.isChecked)
        main.findViewById<OMEditText>(R.id.usernameInput)!!.setText("ayandak1")
        main.findViewById<OMEditText>(R.id.passwordInput)!!.setText("Secure#2024")
        // A confirmation that differs is refused on its field, and nothing is sent.
        main.findViewById<OMEditText>(R.id.passwordConfirmationInput)!!.setText("Secure#2024x")
        main.findViewById<View>(R.id.submitButton)!!.performClick()
        StartedApp.until { "The passwords do not match." in StartedApp.texts(main.window.decorView) }
        assertEquals(R.id.registrationCredentialsInputFragment, nav.currentDestination?.id)
        main.findViewById<OMEditText>(R.id.passwordConfirmationInput)!!.setText("Secure#2024")
        main.findViewById<View>(R.id.submitButton)!!.performClick()
        StartedApp.until { nav.currentDestination?.id == R.id.registrationOtpInputFragment }

        // The stand-in hands the PIN it sent back in debugOneTimePin.
        StartedApp.idle()
        val pin = ViewModelProvider(main)[RegistrationViewModel::class.java].credentialsStatus.value!!.requireValue().otpResponse!!.debugOneTimePin!!
        find<OMEditText>(main.findViewById<PinInputView>(R.id.otpInput)!!).forEachIndexed { i, field -> field.setText(pin[i].toString()) }
        StartedApp.until { nav.currentDestination?.id == R.id.loginFragment }
        val account = BackendServer.state.accounts.single { it.username == "ayandak1" }
        // The passport is stored as issued by Zimbabwe, with the gender and birth date chosen.
        val document = account.customer["identityDocuments"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("ZW1234567", "ZW", "PASSPORT"), listOf("identifier", "nationality", "type").map { document[it]!!.jsonPrimitive.content })
        assertEquals(listOf("FEMALE", "1988-09-17"), listOf("gender", "dateOfBirth").map { account.customer[it]!!.jsonPrimitive.content })

        // The login screen carries the new customer's sign-in on (pairing, tokens, the terms accepted,
        // login data) to the home screen.
        StartedApp.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            nav.currentDestination?.id == R.id.homeFragment
        }
        assertEquals(account.digitalId, AppConfig.instance.source?.digitalId)
        // The terms accepted through the credentials screen's link, in their version.
        assertEquals("3", account.acceptedTermsVersion)
        assertEquals("Ayanda", (AppConfig.instance.source as SurveyTask).customer?.firstName)
    }

    /** Picks the list's [position]th entry as a tap on it in the dropdown does. */
    private fun pick(dropDown: OMDropDown, position: Int) {
        dropDown.editText.showDropDown()
        StartedApp.idle()
        dropDown.editText.listSelection = position
        dropDown.editText.performCompletion()
        StartedApp.idle()
    }
}
