/*
 * Drives the chatbot onboarding through the signed-in app under Robolectric: a remote-config
 * number is set before sign-in, home's nudge card is clicked, and the primary button advances the
 * slides. The last slide's secondary button must start a WhatsApp view intent built from that
 * number. The test then polls the state database until the demo customer's onboarding flag reads
 * "true". Lookups go through shown, so hidden views elsewhere in the decor tree are never clicked.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.runBlocking
import com.ralrerix.myoldmutual.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import testing.StartedApp.all
import testing.StartedApp.texts

/** The insurance chatbot's onboarding: its slides, then the last slide's button opens WhatsApp on the chatbot's number. */
@RunWith(RobolectricTestRunner::class)
class InsureChatbotOnboardingScreenTest {

    @Test
    fun slidesThenWhatsApp() {
        FirebaseRemoteConfig.getInstance().setValueForTesting("omi_chatbot_number", "27860000000")
        val main = StartedApp.signIn()
        val root = main.window.decorView
        // home's insurance-assistant nudge card opens the onboarding
        var nudge: View? = null
        StartedApp.until { nudge = shown(root).firstOrNull { it.id == R.id.nudgeCard }; nudge != null }
        nudge!!.performClick()
        StartedApp.until { texts(root).any { it.startsWith("Hi ") } }
        shown(root).first { it.id == R.id.primaryButton }.performClick()
        StartedApp.until { texts(root).contains("Claims, documents and cover") }

        shown(root).first { it.id == R.id.secondaryButton }.performClick()
        // nextStartedActivity takes the intent the activity recorded as started; if the button
        // started nothing it is null and reading its action throws.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("whatsapp://send?phone=27860000000", intent.dataString)
        assertEquals("com.whatsapp", intent.`package`)
        // Opening WhatsApp records the onboarding as seen, so the OMI nudge no longer shows.
        StartedApp.until {
            // The flag may be written after the click returns, so it is polled; runBlocking lets
            // the suspend DAO call run inside the polling lambda.
            runBlocking { OMDatabase.instance!!.getStateDao().fetchPair(BackendServer.state.demo.digitalId, "hasSeenomichatbotOnboarding")?.value } == "true"
        }
    }


    private fun shown(root: View): List<View> = all(root).filter { it.isShown }
}
