/*
 * Fetches the latest terms and submits choices through AppTermsAndConditionsViewModel after a full
 * sign-in, whose terms screen already accepted them. Each test gets a new view model on the
 * application, and result waits for a finished value. Acceptance repeated, rejection and a version
 * older than the fetched one each come back as distinct submission errors.
 */
package viewmodel.termsandconditions

import android.os.Looper
import androidx.lifecycle.LiveData
import app.result.Resource
import backend.BackendServer
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StartedApp

/** Terms and conditions after sign-in: fetch the latest, accept, and the submission errors. */
@RunWith(RobolectricTestRunner::class)
class AppTermsAndConditionsViewModelTest {
    private lateinit var viewModel: AppTermsAndConditionsViewModel

    @Before
    fun signIn() {
        StartedApp.signIn()
        // Built directly on the application rather than through an activity's store, so it shares
        // no state with the view models the sign-in used.
        viewModel = AppTermsAndConditionsViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * Unlike StartedApp.await, this skips loading values and gives up after 100 rounds of 50 ms
     * sleeps, about 5 seconds; idle runs only tasks already due, without moving the looper's
     * clock.
     */
    private fun <T> result(live: LiveData<Resource<T>>, call: () -> Unit): Resource<T> {
        val before = live.value
        call()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = live.value
            // The identity check stops a value published before the call from counting as its
            // result.
            if (now != null && now !== before && !now.isLoading) return now
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }

    @Test
    fun acceptLatestTermsAndConditions() {
        val terms = result(viewModel.termsResult) { viewModel.fetchLatestTermsAndConditions() }.requireValue()
        assertTrue(terms.termsAndConditions.parts.isNotEmpty())
        // version is filled as a side effect of the fetch, so submissions must come after it.
        assertNotNull(viewModel.version)

        // The sign-in accepted them on the terms screen (through this view model); a second acceptance is refused.
        assertEquals(viewModel.version.toString(), BackendServer.state.demo.acceptedTermsVersion)
        // submitAcceptance takes no version, so it resends the one fetched above and hits the
        // already-accepted case.
        val again = result(viewModel.submitResult) { viewModel.submitAcceptance() }.requireValue()
        assertFalse(again.accepted)
        assertEquals(SubmissionError.ALREADY_ACCEPTED, again.error)
    }

    @Test
    fun rejectedOrOutdatedTermsAreReportedAsSuch() {
        result(viewModel.termsResult) { viewModel.fetchLatestTermsAndConditions() }
        // Non-null only because the fetch on the line above has completed.
        val version = viewModel.version!!
        assertEquals(SubmissionError.REJECTED,
            result(viewModel.submitResult) { viewModel.submitTermsAndConditions(Submission.Choice.REJECT, version) }.requireValue().error)
        assertEquals(SubmissionError.TRY_AGAIN,
            result(viewModel.submitResult) { viewModel.submitTermsAndConditions(Submission.Choice.ACCEPT, version - 1) }.requireValue().error)
    }
}
