/*
 * Declares Retrofit endpoints for claim notifications. A POST sends a request body, and a GET
 * fetches reference data. Both are suspend functions that return the raw Response, so callers
 * inspect the status and body themselves.
 */
package app.remoteapi

import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationRequest
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClaimNotificationApi {

    @POST("api/v2/claim-notification")
    suspend fun submitClaimNotification(
        @Body request: ClaimNotificationRequest
    ): Response<ClaimNotificationResponse>

    @GET("api/v2/claim-notification/reference-data")
    suspend fun getClaimNotificationReferenceData(
        @Query("policyNumber") policyNumber: String?
    ): Response<ClaimNotificationReferenceData>
}
