package com.ralrerix.myoldmutual.garlato.fragments

import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.survey.GarlaToViewModel
import app.ui.clicks2.RatingAnswerView
import app.ui.clicks2.TextAnswerView
import backend.BackendServer
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.fragments.ContactUsScreenTest
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment
import com.ralrerix.myoldmutual.contactus.views.ContactView
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.shown
import java.time.LocalDate

/** Signing out of the side menu asks an eligible customer the survey's question, then ends the session. */
@RunWith(RobolectricTestRunner::class)
class SignOutSurveyScreenTest {


    private fun textViews(view: View): List<TextView> = StartedApp.all(view).filterIsInstance<TextView>().filter { it.isShown }

    @Test
    fun signingOutAsksTheSurveyQuestionAndThenEndsTheSession() {
        val main = signInAsACustomerOf40Days()
        // The toolbar's menu button opens the drawer; its log-out button offers the survey.
        StartedApp.tap(StartedApp.openDrawer(main).logOutButton)
        val screen = shown<GarlaToFragment>(main)
        // Nothing to send before the question is answered.
        assertFalse(screen.binding.submitButton.isEnabled)
        (screen.answerView as TextAnswerView).bindingOf().feedbackInput.setText("Check my funeral cover")
        assertTrue(screen.binding.submitButton.isEnabled)
        StartedApp.tap(screen.binding.submitButton)

        // The thank-you modal's OK ends the session.
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment }
        val ok = main.getString(R.string.button_ok)
        StartedApp.until { textViews(main.window.decorView).any { it.text.toString().equals(ok, true) } }
        var button: View = textViews(main.window.decorView).last { it.text.toString().equals(ok, true) }
        while (!button.hasOnClickListeners()) button = button.parent as View
        StartedApp.tap(button)
        StartedApp.until { AppConfig.instance.source == null }
        val answer = (BackendServer.state.demo.store["profile.surveyAnswers"] as JsonArray).single().jsonObject
        assertEquals("VI_EXPERIENCE", answer["questionId"]!!.jsonPrimitive.content)
        assertEquals("Check my funeral cover", answer["answer"]!!.jsonPrimitive.content)
    }

    /**
     * Back on Contact us over 30 seconds after leaving it for a contact, the customer is asked how easy it was: a rating of
     * 3 or less needs a comment; above 3 the comment is optional and the rating alone is sent.
     */
    @Test
    fun aHighRatingIsSubmittedWithoutAComment() {
        val main = signInAsACustomerOf40Days()
        ContactUsScreenTest.openContactUs(main)
        StartedApp.tap(StartedApp.find<ContactView>(ContactUsScreenTest.openGroup(main, "Rewards")).first())
        shown<SubmitRewardsFeedbackFragment>(main)
        // The person is away over 30 seconds (the screen reads the wall clock), then goes back to Contact us.
        Thread.sleep(30_500)
        main.onBackPressedDispatcher.onBackPressed()
        val screen = shown<GarlaToFragment>(main)
        val rating = (screen.answerView as RatingAnswerView).bindingOf().effortRatingBar

        tapStar(rating, 2)
        assertFalse(screen.binding.submitButton.isEnabled)
        tapStar(rating, 4)
        assertTrue(screen.binding.submitButton.isEnabled)
        StartedApp.tap(screen.binding.submitButton)

        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment }
        val answer = (BackendServer.state.demo.store["profile.surveyAnswers"] as JsonArray).single().jsonObject
        assertEquals("TE_CONTACT_US", answer["questionId"]!!.jsonPrimitive.content)
        assertEquals("4.0", answer["answer"]!!.jsonPrimitive.content)
    }

    /** Taps the middle of the given star (1 to 5) as a finger would. */
    private fun tapStar(bar: RatingBar, star: Int) {
        StartedApp.until { bar.isShown && bar.width > 0 }
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (star - 0.5f) / bar.numStars
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        StartedApp.idle()
    }

    /** Signs in a customer who first signed in 40 days ago (past the default 30) and waits for Home to load the survey's questions. */
    private fun signInAsACustomerOf40Days(): com.ralrerix.myoldmutual.MainActivity {
        val main = StartedApp.signIn()
        val digitalId = BackendServer.state.demo.digitalId
        runBlocking { OMDatabase.instance!!.getPaymentDao().run { update(fetchDetail(digitalId)!!.apply { firstLoginDate = LocalDate.now().minusDays(40) }) } }
        val survey = ViewModelProvider(main)[GarlaToViewModel::class.java]
        StartedApp.until { survey.questions.value?.isSuccess() == true }
        return main
    }
}
