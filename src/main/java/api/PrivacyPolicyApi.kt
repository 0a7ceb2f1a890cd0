/*
 * Retrofit interface with one suspending GET that returns the privacy policy wrapped in a
 * Response.
 */
package api

import com.ralrerix.myoldmutual.termsandconditions.model.PrivacyPolicy
import retrofit2.Response
import retrofit2.http.GET

interface PrivacyPolicyApi {

    @GET("api/v2/legal/privacy-policy")
    suspend fun getPrivacyPolicy(): Response<PrivacyPolicy>
}
