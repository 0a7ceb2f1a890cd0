/*
 * Signs in, marks the backend's rewards record as not registered, then sends two enrolments
 * through OnboardingViewModel and checks each outcome on enrollmentResult, and finally loads the
 * rewards landing through RewardsViewModel to see the customer now counted as registered. The
 * override comes after signIn, so the sign-in still ends on home and only the enrolment calls see
 * an unregistered member.
 */
package rewards.onboarding

import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.ralrerix.myoldmutual.rewards.model.RewardsCustomerErrorResponse
import com.ralrerix.myoldmutual.rewards.model.RewardsCustomerSuccessResponse
import com.ralrerix.myoldmutual.rewards.model.ValidationError.ValidatedInputField
import com.ralrerix.myoldmutual.rewards.model.onboarding.RewardsEnrollmentRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewards.viewmodel.RewardsViewModel
import testing.StartedApp

/** Rewards enrolment: the registration form's request → field errors the form shows, or enrolled → dashboard. */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {

    @Test
    fun enrolmentReportsFieldErrorsThenEnrolsTheCustomerOntoTheDashboard() {
        val main = StartedApp.signIn()
        val demo = BackendServer.state.demo
        // Map plus on an existing key replaces it, so the record keeps its other entries and only
        // isRegistered becomes false.
        demo.rewards = JsonObject(demo.rewards + ("isRegistered" to JsonPrimitive(false)))
        // Keyed to the activity's store, as RewardsViewModel is later, so both share the signed-in
        // activity's lifetime.
        val viewModel = ViewModelProvider(main)[OnboardingViewModel::class.java]

        // await keeps the value before the call and returns the first non-null value that is a
        // different object, so each enrolment must publish a fresh result.
        val refused = StartedApp.await(viewModel.enrollmentResult) {
            viewModel.enrollCustomer(RewardsEnrollmentRequest("RW-1", "", "demo@example.com", true, true, true, false, false))
        }
        assertTrue(refused.isError)
        val error = refused.value as RewardsCustomerErrorResponse
        // Exactly one field is refused here: "RW-1" in the first argument, with the second empty.
        assertEquals(listOf(ValidatedInputField.PROMOTER_CUSTOMER_NO), error.validationErrors!!.map { it.affectedField })

        val enrolled = StartedApp.await(viewModel.enrollmentResult) {
            viewModel.enrollCustomer(RewardsEnrollmentRequest("", "SPRING26", "demo@example.com", true, true, true, false, false))
        }
        assertTrue(enrolled.isSuccessful)
        assertTrue(enrolled.value is RewardsCustomerSuccessResponse)

        val dashboard = ViewModelProvider(main)[RewardsViewModel::class.java]
        dashboard.getView()
        // Polls because the landing loads asynchronously; null or unsuccessful values keep it
        // waiting.
        StartedApp.until { dashboard.landingResult.value?.isSuccessful == true }
        assertTrue(dashboard.landingResult.value!!.requireValue().isRegistered)
    }
}
