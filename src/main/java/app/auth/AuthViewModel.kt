/*
 * Runs an authentication flow through AuthService and publishes each outcome as a Resource in
 * LiveData for observers. A successful initiate stores the cookie, flowId, digitalId and status.
 * Continue and cancel need the cookie and flowId (continue also needs the status), and verifyOtp
 * needs the digitalId, so initiate must succeed first. Each reply goes through
 * ApiResult.ErrorBodyParser, and on failure the error body is converted to the LiveData's own type
 * so the data and the result travel together. reset wipes both the published results and the
 * session fields.
 */
package app.auth

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.authentication.models.AuthenticationRequest
import com.ralrerix.authentication.models.AuthenticationResponse
import com.ralrerix.authentication.models.AuthenticationStatus
import com.ralrerix.authentication.models.CancelAuthenticationResponse
import com.ralrerix.authentication.models.VerifyOtpRequest
import com.ralrerix.authentication.models.VerifyOtpResponse
import com.ralrerix.core.authentication.model.InvalidationRequest
import com.ralrerix.core.authentication.model.OtpResponse
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody

class AuthViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private val TAG = AuthViewModel::class.simpleName
    }

    // Sensitive authentication data:
    var cookie: String? = null // Sent in subsequent requests after initiate when we get a cookie
    var flowId: String? = null // Sent in subsequent requests after initiate when we get a flowId
    /**
     * verifyOtp sends this as the X-Digital-ID header.
     */
    var digitalId: String? = null // Sent in subsequent requests after initiate when we get a digitalId
    /**
     * Sent as the "state" query of continue and replaced by the status each successful continue
     * returns.
     */
    var status: AuthenticationStatus? = null // Current status during the authentication flow

    /**
     * Built from the shared ApiClient.retrofit, whose converters parseErrorBody also uses, so
     * error bodies are read the same way as success bodies.
     */
    internal val api = ApiClient.retrofit.create(AuthService::class.java)

    /**
     * A getter, so the FirebaseAnalytics instance is looked up on each access; it is only passed
     * to BiometricsUtils for tracking.
     */
    private val screen get() = FirebaseAnalytics.getInstance(getApplication<Application>())

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData; the methods below cast to set
     * the value.
     */
    val initiateResult: LiveData<Resource<AuthenticationResponse>> = MutableLiveData()

    val continueResult: LiveData<Resource<com.ralrerix.core.authentication.model.AuthenticationResponse>> =
        MutableLiveData()

    val cancelResult: LiveData<Resource<CancelAuthenticationResponse>> = MutableLiveData()

    val sendOtpResult: LiveData<Resource<OtpResponse>> = MutableLiveData()

    val resendOtpResult: LiveData<Resource<ResendOneTimePinResponse>> = MutableLiveData()

    val verifyOtpResult: LiveData<Resource<VerifyOtpResponse>> = MutableLiveData()


    /**
     * After this, cancel, continue and verifyOtp only log an error and return until initiate
     * succeeds again.
     */
    fun reset() {
        clearLiveData(
            initiateResult,
            continueResult,
            cancelResult,
            sendOtpResult,
            verifyOtpResult,
            resendOtpResult
        )

        cookie = null
        flowId = null
        digitalId = null
        status = null
    }

    /**
     * Reads a failed call's error body as the LiveData's value type; null when there is none or it
     * does not parse.
     */
    private inline fun <reified T : Any> LiveData<Resource<T>>.parseErrorBody(body: ResponseBody?): T? = try {
        // reified T supplies T::class.java at runtime for the converter lookup; the receiver only
        // fixes T. For example, cancelResult.parseErrorBody converts to
        // CancelAuthenticationResponse.
        body?.let { ApiClient.retrofit.responseBodyConverter<T>(T::class.java, T::class.java.annotations).convert(it) }
    } catch (e: Exception) {
        // Any conversion failure is logged and swallowed; the Resource then carries null data but
        // still holds the failed result.
        Log.w(TAG, "The below is non-critical unless using the response as an error object.")
        Logger2.logError("Failed to parse error body: ", e.message, "message", TAG)
        null
    }

    /**
     * When the cookie or flowId is missing, only an error is logged: cancelResult is neither set
     * to loading nor updated.
     */
    fun cancelAuthenticationFlow() {
        if (cookie != null && flowId != null) {
            // Set before the coroutine starts, so observers see loading before the network call
            // runs.
            cancelResult.setLoading()
            launch(Dispatchers.Main) {
                val response = api.cancel(cookie!!, flowId!!)

                // Parse auth response and handle errors
                val result = ApiResult.ErrorBodyParser.parse(response)

                (cancelResult as MutableLiveData<Resource<CancelAuthenticationResponse>>).value =
                    if (result.isSuccess()) {
                        // The body is used only when the parser reports success; otherwise the
                        // error body is parsed instead.
                        Resource(response.body(), result)
                    } else {
                        Resource(
                            cancelResult.parseErrorBody(response.errorBody()),
                            result
                        )
                    }
            }
        } else {
            Log.e(TAG, "Cannot cancel the authentication flow without cookie, and flowId!")
        }
    }

    fun initiateAuthenticationFlow(request: AuthenticationRequest) {
        launch(Dispatchers.Main) {
            val response = api.initiate(request)
            val status = response.body()

            // Session fields change only on success, so a failed initiate keeps whatever values
            // were there before.
            if (response.isSuccessful) {
                // OkHttp's Headers.get returns the last Set-Cookie value, or null if there is
                // none.
                cookie = response.raw().headers["Set-Cookie"]
                // Assumes a successful reply always has a body; a null body throws here.
                flowId = status!!.flowId
                digitalId = status.digitalId
                // Qualified because the local val status shadows the field.
                this@AuthViewModel.status = status.status
            }

            // Parse auth response and handle errors
            val result = ApiResult.ErrorBodyParser.parse(response)

            (initiateResult as MutableLiveData<Resource<AuthenticationResponse>>).value =
                if (result.isSuccess()) {
                    Resource(response.body(), result)
                } else {
                    Resource(
                        initiateResult.parseErrorBody(response.errorBody()),
                        result
                    )
                }
        }
    }

    fun continueAuthenticationFlow() {
        // The checks run inside the coroutine, so missing fields end it after a log line and no
        // LiveData is touched.
        launch(Dispatchers.Main) {
            if (cookie == null) {
                Log.e(TAG, "Cannot continue without cookie, flowId, and current status!")
                return@launch
            } else if (flowId == null || status == null) {
                Log.e(TAG, "Cannot continue without cookie, flowId, and current status!")
                return@launch
            }

            // The current status is sent as the "state" query.
            val response = api.continueFlow(cookie!!, flowId!!, status!!)
            val authResponse = response.body()

            if (response.isSuccessful) {
                // Advances the stored status so the next continue sends the step the server
                // returned.
                status = authResponse!!.status
            }

            // Parse auth response and handle errors
            val result = ApiResult.ErrorBodyParser.parse(response)

            (initiateResult as MutableLiveData<Resource<AuthenticationResponse>>).value =
                if (result.isSuccess()) {
                    Resource(response.body(), result)
                } else {
                    Resource(
                        initiateResult.parseErrorBody(response.errorBody()),
                        result
                    )
                }
        }
    }

    fun sendOtp() {
        launchRequest { sendOtpCoroutine() }
    }

    fun resendOtp(request: ResendOneTimePinRequest) {
        launchRequest { resendOtpCoroutine(request) }
    }

    /**
     * runBlocking holds the calling thread until refreshTokenCoroutine returns.
     */
    fun loginWithRefreshToken(refreshToken: String, isAplatformUser: Boolean) {
        runBlocking { refreshTokenCoroutine(refreshToken, isAplatformUser) }
    }

    fun verifyOtp(request: VerifyOtpRequest) {
        logInfo("Attempting to verify one time pin")

        // Checked before setLoading, so with no digital ID, verifyOtpResult keeps its previous
        // value.
        if (digitalId == null) {
            Log.e(TAG, "Cannot verify OTP without a digital ID")
            return
        }

        verifyOtpResult.setLoading()
        launch(Dispatchers.Main) {
            // The digital ID goes in the X-Digital-ID header, and the request goes in the body.
            val response = api.verifyOneTimePin(digitalId!!, request)

            // Parse auth response and handle errors
            val result = ApiResult.ErrorBodyParser.parse(response)

            (verifyOtpResult as MutableLiveData<Resource<VerifyOtpResponse>>).value =
                if (result.isSuccess()) {
                    Resource(response.body(), result)
                } else {
                    Resource(
                        verifyOtpResult.parseErrorBody(response.errorBody()),
                        result
                    )
                }
        }
    }

    /**
     * Invalidates the provided token on the server. To be used when the authenticated session times
     * out, or when the user manually taps "logout".
     *
     * @param token The token to invalidate
     * @param isSessionTimeout Whether the invalidation follows a session timeout rather than a logout
     */
    fun invalidateToken(token: String, isSessionTimeout: Boolean) {
        launchRequest {
            val response = api.invalidateToken(InvalidationRequest(token))

            // Parse response and handle errors
            val result = ApiResult.ErrorBodyParser.parse(response.raw().code)
            // Success is judged only by the body's successful flag, so a missing body, as on a
            // non-2xx reply, counts as failure.
            val status = response.body()

            // Log the errors if any:
            if (status?.successful != true) {
                logError("Failed to invalidate user token")
                // Records the outcome together with whether it followed a session timeout.
                BiometricsUtils.trackTokenInvalidationRequest(screen, isSessionTimeout, false)
            } else {
                BiometricsUtils.trackTokenInvalidationRequest(screen, isSessionTimeout, true)
            }

            // Both results are cleared whatever the outcome; cookie, flowId and digitalId are left
            // for reset.
            clearLiveData(initiateResult)
            clearLiveData(continueResult)
        }
    }

}
