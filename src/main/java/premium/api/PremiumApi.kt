/*
 * Declares Retrofit suspend calls for unpaid premiums: a GET that fetches unpaid policy data and a
 * POST that sends a payment request body. HTTP error statuses come back as an unsuccessful
 * Response.
 */
package premium.api

import com.ralrerix.myoldmutual.premiummanagement.model.PaymentRequest
import com.ralrerix.myoldmutual.premiummanagement.model.UnpaidPolicyData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface PremiumApi {

    @POST("api/v2/premiums/unpaid/payment")
    suspend fun payUnpaidPolicy(@Body request: PaymentRequest): Response<Unit>

    @GET("api/v2/premiums/unpaid")
    suspend fun fetchUnpaidPolicy(): Response<UnpaidPolicyData>
}
