/*
 * Sends a one-time PIN for the current digitalId and publishes a Resource to sendOtpResult,
 * converting a failed call's error body into OtpResponse when it can.
 */
package app.auth

import android.util.Log
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.authentication.model.OtpResponse
import okhttp3.ResponseBody
import retrofit2.Converter

internal suspend fun AuthViewModel.sendOtpCoroutine() {
    // Throws if digitalId is still null.
    val response = api.sendOneTimePin(digitalId!!)
    val result = ApiResult.ErrorBodyParser.parse(response)

    val resource = if (result.isSuccessful) Resource(response.body(), result)

    else response.errorBody()?.run {
        try {
            val converter: Converter<ResponseBody, OtpResponse> =
                ApiClient.retrofit.responseBodyConverter(
                    OtpResponse::class.java,
                    OtpResponse::class.java.annotations
                )

            return@run converter.convert(this)
        }

        catch (ex: Exception) {
            Log.w(
                TAG,
                "The below is non-critical unless using the response as an error object."
            )
            Logger2.logError("Failed to parse error body: ", ex.message, "message", TAG)
            // A conversion failure is only logged; the Resource still carries the result, with a
            // null value.
            return@run null
        }
    }.let { Resource(it, result) }

    updateValue(sendOtpResult, resource)
}
