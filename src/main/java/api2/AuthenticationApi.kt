package api2

import com.ralrerix.core.authentication.model.AuthenticationRequest
import com.ralrerix.core.authentication.model.AuthenticationResponse
import com.ralrerix.core.authentication.model.ChangePassword
import com.ralrerix.core.authentication.model.ChangePasswordResponse
import com.ralrerix.core.authentication.model.ForgotPasswordRequest
import com.ralrerix.core.authentication.model.ForgotPasswordResponse
import com.ralrerix.core.authentication.model.ForgotUsernameRequest
import com.ralrerix.core.authentication.model.ForgotUsernameResponse
import com.ralrerix.core.authentication.model.InvalidationRequest
import com.ralrerix.core.authentication.model.InvalidationResponse
import com.ralrerix.core.authentication.model.RefreshRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Paths are relative to the Retrofit base URL. Because these return Response, HTTP error statuses
 * come back as values rather than exceptions, so callers must check isSuccessful before reading
 * the body.
 */
internal interface AuthenticationApi {
    @POST("api/v2/authentication/login")
    suspend fun login(@Body request: AuthenticationRequest): Response<AuthenticationResponse>

    /**
     * Refresh returns the same AuthenticationResponse type as login. A call run on its caller's thread
     * ([Call.execute]): the token authenticator waits for it on an HTTP thread that holds one of the client's
     * per-host slots, so a refresh queued behind those slots would never run.
     */
    @POST("api/v2/authentication/token/refresh")
    fun refreshToken(@Body request: RefreshRequest): Call<AuthenticationResponse>

    @POST("api/v2/authentication/token/invalidate")
    suspend fun invalidateToken(@Body request: InvalidationRequest): Response<InvalidationResponse>

    /**
     * Password change is the only PUT request here; the others are POST.
     */
    @PUT("api/v2/authentication/password")
    suspend fun changePassword(@Body request: ChangePassword): Response<ChangePasswordResponse>

    @POST("api/v2/authentication/password/forgot")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<ForgotPasswordResponse>

    @POST("api/v2/authentication/username/forgot")
    suspend fun forgotUsername(@Body request: ForgotUsernameRequest): Response<ForgotUsernameResponse>

    @POST("api/v2/authentication/one-time-pin/resend")
    suspend fun resendOneTimePin(@Body request: ResendOneTimePinRequest): Response<ResendOneTimePinResponse>
}
