package app.auth

import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.authentication.models.AuthenticationStatus
import com.ralrerix.authentication.models.AuthenticationResponse
import com.ralrerix.authentication.models.CancelAuthenticationResponse
import com.ralrerix.authentication.models.TokenRefreshRequest
import com.ralrerix.authentication.models.VerifyOtpRequest
import com.ralrerix.authentication.models.VerifyOtpResponse
import com.ralrerix.core.authentication.model.InvalidationRequest
import com.ralrerix.core.authentication.model.InvalidationResponse
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paths are relative to the Retrofit base URL, under api/v2/authentication/ like AuthenticationApi. Because each call returns Response, non-2xx
 * codes do not throw, so callers must check them.
 */
internal interface AuthService {

    @POST("api/v2/authentication/initiate")
    suspend fun initiate(@Body request: AuthenticationRequest): Response<AuthenticationResponse>

    /**
     * The Cookie header and the flowId query both come from the initiate response. State sends the
     * current flow status.
     */
    @POST("api/v2/authentication/continue")
    suspend fun continueFlow(
        @Header("Cookie") cookie: String,
        @Query("flowId") flowId: String,
        @Query("state") status: AuthenticationStatus
    ): Response<AuthenticationResponse>

    /**
     * Returns the core-model AuthenticationResponse, not the type that initiate and continue
     * return. A call run on its caller's thread, as AuthenticationApi.refreshToken is (the token
     * authenticator waits for it).
     */
    @POST("api/v2/authentication/token/refresh")
    fun refreshToken(
        @Body request: TokenRefreshRequest
    ): Call<com.ralrerix.core.authentication.model.AuthenticationResponse>

    @POST("api/v2/authentication/token/invalidate")
    suspend fun invalidateToken(@Body request: InvalidationRequest): Response<InvalidationResponse>

    @POST("api/v2/authentication/cancel")
    suspend fun cancel(
        @Header("Cookie") cookie: String,
        @Query("flowId") flowId: String
    ): Response<CancelAuthenticationResponse>

    /**
     * These one-time-pin calls identify the user by the X-Digital-ID header, not by the cookie.
     */
    @POST("api/v2/authentication/one-time-pin/send")
    suspend fun sendOneTimePin(
        @Header("X-Digital-ID") digitalId: String
    ): Response<OtpResponse>

    @POST("api/v2/authentication/one-time-pin/resend")
    suspend fun resendOneTimePin(
        @Header("X-Digital-ID") digitalId: String,
        @Body request: ResendOneTimePinRequest
    ): Response<ResendOneTimePinResponse>

    @POST("api/v2/authentication/one-time-pin/verify")
    suspend fun verifyOneTimePin(
        @Header("X-Digital-ID") digitalId: String,
        @Body request: VerifyOtpRequest
    ): Response<VerifyOtpResponse>
}
