/*
 * Asks the server to resend the one-time PIN for the current digitalId and publishes a Resource to
 * resendOtpResult. On failure, the shared Retrofit converter turns the error body into the same
 * response type; the value is null if there is no body or conversion throws.
 */
package app.auth

import android.util.Log
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.authentication.model.ResendOneTimePinRequest
import com.ralrerix.core.authentication.model.ResendOneTimePinResponse
import okhttp3.ResponseBody
import retrofit2.Converter

internal suspend fun AuthViewModel.resendOtpCoroutine(
    requestData: ResendOneTimePinRequest
) {
    // digitalId must be set before calling, or the !! throws.
    val response = api.resendOneTimePin(digitalId!!, requestData)
    val result = ApiResult.ErrorBodyParser.parse(response)

    val resource = if (result.isSuccessful) Resource(response.body(), result)

    else response.errorBody()?.run {
        try {
            val converter: Converter<ResponseBody, ResendOneTimePinResponse> =
                ApiClient.retrofit.responseBodyConverter(
                    ResendOneTimePinResponse::class.java,
                    ResendOneTimePinResponse::class.java.annotations
                )

            return@run converter.convert(this)
        }

        catch (ex: Exception) {
            Log.w(
                TAG,
                "The below is non-critical unless using the response as an error object."
            )
            Logger2.logError("Failed to parse error body: ", ex.message, "message", TAG)
            return@run null
        }
    }.let { Resource(it, result) }

    updateValue(resendOtpResult, resource)
}
