package com.ralrerix.myoldmutual.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.config.AppConfig
import app.ui2.SurveyTask
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.view.PinInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import java.time.Duration

/** Sign in on the login screen: credentials → one-time PIN → device pairing → tokens → login data → next screen. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {

    private fun <T : View> find(view: View, type: Class<T>, into: MutableList<T> = mutableListOf()): List<T> {
        if (type.isInstance(view) && view.isShown) into += type.cast(view)!!
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, into)
        return into
    }

    @Test
    fun signInWithOneTimePinReachesTheTermsForTheDemoCustomer() {
        val main = StartedApp.start()
        // The push token reaches the app as MainActivity's token fetch hands it on (this host has no
        // Play services to answer that fetch).
        (main.application as MyRalreRixApplication).onNewToken("fcm-token-1")
        main.navController.navigate(R.id.loginFragment)
        StartedApp.idle()
        main.findViewById<OMEditText>(R.id.usernameInput)!!.setText("demo")
        main.findViewById<OMEditText>(R.id.passwordInput)!!.setText("Demo@1234")
        main.findViewById<View>(R.id.loginButton)!!.performClick()

        // The one-time PIN modal; the stand-in hands the PIN it sent back in debugOneTimePin.
        val auth = ViewModelProvider(main)[AuthViewModel::class.java]
        StartedApp.until { find(main.window.decorView, PinInputView::class.java).isNotEmpty() && auth.sendOtpResult.value?.value != null }
        val pin = auth.sendOtpResult.value!!.requireValue().debugOneTimePin!!
        find(find(main.window.decorView, PinInputView::class.java)[0], OMEditText::class.java).forEachIndexed { i, field -> field.setText(pin[i].toString()) }

        // Pairing, tokens, login data (the screen's fetch waits a second on the looper's clock), then
        // the demo customer, who has not accepted the terms yet, is taken to them.
        StartedApp.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            main.navController.currentDestination?.id != R.id.loginFragment
        }
        assertEquals(R.id.acceptTermsAndConditionsFragment, main.navController.currentDestination?.id)
        assertEquals("Thandi", (AppConfig.instance.source as SurveyTask).customer?.firstName)
    }
}
