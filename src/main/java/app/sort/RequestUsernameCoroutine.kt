/*
 * Asks the auth API to recover a username from an ID number, the hasLink string and an optional
 * employee number, then posts a Resource to forgotUsernameResponse. The status from
 * ApiResult.ErrorBodyParser.parse picks the payload: the body on success, otherwise the error body
 * converted into ForgotUsernameResponse.
 */
package app.sort

import android.util.Log
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.result.Resource
import app.network.ApiResult
import com.ralrerix.core.authentication.model.ForgotUsernameRequest
import com.ralrerix.core.authentication.model.ForgotUsernameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun RegistrationViewModel.requestUsername(
    idNumber: String,
    hasLink: String,
    employeeNumber: String?
) {
    // Runs on GlobalScope with Dispatchers.IO, so the caller is not blocked and the only result is
    // the LiveData update at the end.
    GlobalScope.launch(Dispatchers.IO) {
        val request = ForgotUsernameRequest(
            idNumber,
            hasLink,
            employeeNumber
        )
        val response = authApi.forgotUsername(request)
        val status = ApiResult.ErrorBodyParser.parse(response)
        val resource = if (status.isSuccessful()) {
            Resource(response.body(), status)
        } else {
            // Stays null when there is no error body or its conversion throws, giving a Resource
            // with a null payload but the real status.
            var parsed: ForgotUsernameResponse? = null
            // The error body is read as the response type so callers can use it as an error object
            response.errorBody()?.let {
                try {
                    parsed = ApiClient.retrofit
                        .responseBodyConverter<ForgotUsernameResponse>(
                            ForgotUsernameResponse::class.java,
                            ForgotUsernameResponse::class.java.annotations
                        )
                        .convert(it)
                } catch (exception: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                }
            }
            Resource(parsed, status)
        }
        updateLiveData(forgotUsernameResponse, resource)
    }
}
