/*
 * Sends a forgot-password request on the IO dispatcher and posts the outcome to
 * forgotPasswordResponse through updateLiveData. A success keeps the response body. A failure
 * tries to read the error body as the same response type, so observers get the status even when no
 * payload could be read.
 */
package app.sort

import android.util.Log
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.result.Resource
import app.network.ApiResult
import com.ralrerix.core.authentication.model.ForgotPasswordRequest
import com.ralrerix.core.authentication.model.ForgotPasswordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun RegistrationViewModel.requestTemporaryPassword(
    idNumber: String,
    hasLink: String,
    employeeNumber: String?
) {
    // GlobalScope ties this work to no lifecycle: the function returns at once, and the result
    // arrives only through the LiveData update at the end.
    GlobalScope.launch(Dispatchers.IO) {
        val request = ForgotPasswordRequest(
            idNumber,
            hasLink,
            employeeNumber
        )
        val response = authApi.forgotPassword(request)
        val status = ApiResult.ErrorBodyParser.parse(response)
        val resource = if (status.isSuccessful()) {
            Resource(response.body(), status)
        } else {
            var parsed: ForgotPasswordResponse? = null
            // The error body is read as the response type so callers can use it as an error object
            response.errorBody()?.let {
                try {
                    parsed = ApiClient.retrofit
                        .responseBodyConverter<ForgotPasswordResponse>(
                            ForgotPasswordResponse::class.java,
                            ForgotPasswordResponse::class.java.annotations
                        )
                        .convert(it)
                } catch (exception: Exception) {
                    // A failed conversion leaves parsed null, and the Resource below is still
                    // posted with the error status.
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                }
            }
            Resource(parsed, status)
        }
        updateLiveData(forgotPasswordResponse, resource)
    }
}
