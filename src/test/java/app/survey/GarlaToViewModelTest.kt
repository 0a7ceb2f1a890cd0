/*
 * Decides whether the survey is shown. Eligibility depends on the days since the user's first
 * sign-in, on the remote-config threshold, and on whether the question still needs an answer. Each
 * test stores a user row through OMDatabase and loads a fresh GarlaToViewModel whose questions
 * request must return OK before isSurveyEligible is called. A later check with a newly loaded
 * model shows that eligibility after an answer comes from the server's questions, not only from
 * the model's memory.
 */
package app.survey

import app.network.ApiResult
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.persistence.OMDatabase
import entity.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.time.LocalDate

/** The customer survey: who is asked (days since first sign-in, requiresAnswer) and the answer submitted. */
@RunWith(RobolectricTestRunner::class)
class GarlaToViewModelTest {

    @Before
    fun signIn() {
        StartedApp.signIn()
        // The threshold is 14 days after the first sign-in.
        MyRalreRixApplication.remoteConfig.setValueForTesting("mom_durationAfterInitialLogin", "14")
    }

    private fun userFirstSignedInDaysAgo(userId: String, days: Long) = runBlocking {
        // getPaymentDao() is invoked with a UserEntity whose first date lies days in the past and
        // whose second date is today.
        OMDatabase.instance!!.getPaymentDao()(UserEntity(userId, LocalDate.now().minusDays(days), LocalDate.now()))
    }

    /**
     * Each call builds a new model, so its questions come fresh from the backend.
     */
    private fun loadedModel() = GarlaToViewModel(RuntimeEnvironment.getApplication()).also { model ->
        assertEquals(ApiResult.OK, StartedApp.await(model.questions) { model.retrieveGarlaToQuestions() }.status)
    }

    @Test
    fun eligibleFromTheConfiguredDaysAfterFirstSignInWhileAnAnswerIsRequired() {
        userFirstSignedInDaysAgo("DID-NEW", 13)
        // 13 days is one short of 14, so the survey is not shown.
        assertFalse(loadedModel().isSurveyEligible("DID-NEW", QuestionType.VISITOR_INTENT, "VI_EXPERIENCE"))

        // Exactly 14 days counts, so the threshold is inclusive.
        userFirstSignedInDaysAgo("DID-OLD", 14)
        val model = loadedModel()
        assertTrue(model.isSurveyEligible("DID-OLD", QuestionType.VISITOR_INTENT, "VI_EXPERIENCE"))
        // A null user or an unknown question id is never eligible.
        assertFalse(model.isSurveyEligible(null, QuestionType.VISITOR_INTENT, "VI_EXPERIENCE"))
        assertFalse(model.isSurveyEligible("DID-OLD", QuestionType.VISITOR_INTENT, "NOT_A_QUESTION"))

        // Once answered, the question no longer requires an answer: not asked again.
        val submitted = StartedApp.await(model.submitState) {
            model.saveGarlaTo("VI_EXPERIENCE", model.findQuestion("VI_EXPERIENCE")!!, "Check my funeral cover", null)
        }
        assertEquals(ApiResult.OK, submitted)
        assertFalse(model.isSurveyEligible("DID-OLD", QuestionType.VISITOR_INTENT, "VI_EXPERIENCE"))
        // A newly loaded model also refuses, so requiresAnswer is now false on the server.
        assertFalse(loadedModel().isSurveyEligible("DID-OLD", QuestionType.VISITOR_INTENT, "VI_EXPERIENCE"))
    }
}
