/*
 * Declares the Retrofit endpoints for budgeting: profile and onboarding content, refreshing and
 * polling linked account logins, linking, updating and deleting provider logins, the encryption
 * key and the MFA detail steps. Every method suspends and returns the raw Retrofit Response, so
 * callers must check the status code and body themselves; an error status does not throw. Calls
 * that act on a customer's accounts send the profile id in a header, while the onboarding,
 * profile, provider list, provider detail and encryption key calls send no header.
 */
package app.budgeting.api

import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.budgeting.model.InputField
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail
import com.ralrerix.myoldmutual.budgeting.model.RsaKey
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField
import com.ralrerix.myoldmutual.onboarding.model.PolicySupportedOnboardingContent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface BudgetingService {
    @GET("api/v2/budgeting/profile")
    suspend fun getProfile(): Response<CustomerProfile>

    @GET("api/v2/budgeting/onboarding")
    suspend fun getOnboardingContent(): Response<PolicySupportedOnboardingContent>

    /**
     * Refreshes all of the profile's accounts in one call, so the answer is a list of statuses
     * rather than the single status the per-login calls return.
     */
    @POST("api/v2/budgeting/accounts/refresh")
    suspend fun refreshAccounts(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
    ): Response<List<AccountStatus>>

    @POST("api/v2/budgeting/account-login/{accountLoginId}/refresh")
    suspend fun refreshAccountLogin(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("accountLoginId") accountLoginId: String,
    ): Response<AccountStatus>

    /**
     * Takes the same accountLoginId path value as the refresh and delete calls, so a status from
     * those calls can be polled again.
     */
    @GET("api/v2/budgeting/poll/{accountLoginId}")
    suspend fun pollAccountStatus(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("accountLoginId") accountLoginId: String,
    ): Response<AccountStatus>

    /**
     * Both the login id and the account id are needed, and only the status code matters because
     * the body is Unit.
     */
    @DELETE("api/v2/budgeting/account-login/{accountLoginId}/account/{accountId}")
    suspend fun deleteAccountLogin(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("accountLoginId") accountLoginId: String,
        @Path("accountId") accountId: String,
    ): Response<Unit>

    /**
     * Creates a new login at the provider from the given field list and answers with its status.
     */
    @POST("api/v2/budgeting/link/{serviceProviderId}")
    suspend fun linkServiceProvider(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("serviceProviderId") serviceProviderId: String,
        @Body fields: List<SimplifiedLoginField>,
    ): Response<AccountStatus>

    /**
     * Uses PUT on an existing login, so it needs the provider id as well as the login id, and
     * sends the full field list again.
     */
    @PUT("api/v2/budgeting/service-provider/{serviceProviderId}/account-login/{accountLoginId}")
    suspend fun updateAccountLogin(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("serviceProviderId") serviceProviderId: String,
        @Path("accountLoginId") accountLoginId: String,
        @Body fields: List<SimplifiedLoginField>,
    ): Response<AccountStatus>

    @GET("api/v2/budgeting/service-providers")
    suspend fun getServiceProviders(): Response<List<ServiceProvider>>

    @GET("api/v2/budgeting/service-providers/{serviceProviderId}")
    suspend fun getServiceProvider(
        @Path("serviceProviderId") serviceProviderId: String,
    ): Response<ServiceProvider>

    @GET("api/v2/budgeting/encryption-key")
    suspend fun getEncryptionKey(): Response<RsaKey>

    @GET("api/v2/budgeting/mfa-details")
    suspend fun getMfaDetails(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String
    ): Response<List<MfaDetail>>

    /**
     * Answers are keyed by refresh request id, not by account login id, and the Unit body means
     * success is judged by status alone.
     */
    @POST("api/v2/budgeting/submit-mfa-details/{refreshRequestId}")
    suspend fun submitMfaDetails(
        @Header("X-TwentyTwoSeven-Profile-Id") profileId: String,
        @Path("refreshRequestId") refreshRequestId: String,
        @Body inputs: List<InputField>,
    ): Response<Unit>
}
