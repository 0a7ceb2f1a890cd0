/*
 * Retrofit declarations for the contact-us endpoints: two GET calls that load the contact groups
 * and the MFA contact details, and a POST that sends rewards feedback. Each is a suspend function
 * returning the raw Response, so callers check the HTTP status and read the body themselves.
 */
package app.contactus.api

import com.ralrerix.myoldmutual.contactus.model.ContactUsGroup
import com.ralrerix.myoldmutual.contactus.model.MfaContactUs
import com.ralrerix.myoldmutual.contactus.model.feedback.FeedbackResponse
import com.ralrerix.myoldmutual.contactus.model.feedback.RewardsFeedbackRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ContactUsApi {

	@GET("api/v2/contact-us")
	suspend fun getContactUs(): Response<List<ContactUsGroup>>

	@GET("api/v2/contact-us/mfa")
	suspend fun getMfaContactUs(): Response<MfaContactUs>

	@POST("api/v2/contact-us/feedback/rewards")
	suspend fun submitRewardsFeedback(
		@Body request: RewardsFeedbackRequest
	): Response<FeedbackResponse>

}
