/*
 * Tests ContactUsViewModel against the signed-in app's backend by calling a view model method and
 * waiting on the LiveData that method fills. The contact-us groups are loaded first. The reasons
 * listed under the rewards group then feed the feedback requests, so a submission always uses a
 * reason the server itself offered. The MFA contact details come from a separate call on the same
 * view model.
 */
package app.contactus.viewmodel

import app.network.ApiResult
import com.ralrerix.myoldmutual.contactus.model.SupportCategory
import com.ralrerix.myoldmutual.contactus.model.feedback.RewardsFeedbackRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp

/** Contact us (groups with the rewards feedback reasons) and the rewards feedback form → result. */
@RunWith(RobolectricTestRunner::class)
class ContactUsViewModelTest {
    private lateinit var viewModel: ContactUsViewModel

    @Before
    fun signIn() {
        StartedApp.signIn()
        // A new view model is built after sign-in, so its calls run with the session that signIn
        // set up.
        viewModel = ContactUsViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds requests that differ only in their reason and loyalty number, so any difference in
     * outcome comes from those two fields.
     */
    private fun feedback(reason: String, loyaltyNumber: String?) = RewardsFeedbackRequest(
        firstName = "Thandi", lastName = "Demo", cellphoneNumber = "0821234567", emailAddress = "thandi@example.com",
        reason = reason, description = "My points for November are missing.", loyaltyNumber = loyaltyNumber
    )

    @Test
    fun contactUsListsGroupsAndRewardsFeedbackIsReceived() {
        val groups = StartedApp.await(viewModel.contactUsGroups) { viewModel.loadContactUsInformation() }.requireValue()
        // The !! fails the test if the rewards group has no feedback section.
        val reasons = groups.first { it.solutionType == SupportCategory.REWARDS }.sendFeedbackSection!!.reasons
        assertTrue(reasons.isNotEmpty())

        // Signed in, the form prefills (and hides) the customer's own loyalty number.
        val sent = StartedApp.await(viewModel.feedbackResponse) { viewModel.submitFeedback(feedback(reasons.first(), "RW-555001")) }
        assertTrue(sent.isSuccessful)
        // The server's message doubles as the assertion's failure text, and it must name the
        // chosen reason.
        assertTrue(sent.requireValue().message, sent.requireValue().message.contains(reasons.first()))

        // Any other loyalty number must be a full one.
        val refused = StartedApp.await(viewModel.feedbackResponse) { viewModel.submitFeedback(feedback(reasons.first(), "RW-1")) }
        // The status is compared with BAD_REQUEST rather than only checked for failure, so a
        // refusal by validation is told apart from other errors.
        assertEquals(ApiResult.BAD_REQUEST, refused.status)
    }

    @Test
    fun mfaContactUsFromSignInListsTheSupportDetails() {
        // This call has its own LiveData, so it does not depend on the groups loaded in the other
        // test.
        val mfa = StartedApp.await(viewModel.mfaContactUs) { viewModel.getMfaContactUsInformation() }
        assertTrue(mfa.isSuccessful)
        assertTrue(mfa.requireValue().contactDetails.isNotEmpty())
    }
}
