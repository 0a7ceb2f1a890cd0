/*
 * Re-sends the one-time password by repeating the validateCredentials call with the stored
 * credentials. It posts the result to credentialsStatus, just as validateCredentials in this
 * package does. A failed status makes it try to read the error body as CredentialsStatus.
 */
package app.sort

import android.util.Log
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.result.Resource
import app.network.ApiResult
import com.ralrerix.myoldmutual.registration.model.CredentialsStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun RegistrationViewModel.resendOtp() {
    GlobalScope.launch(Dispatchers.IO) {
        // credentials!! throws NullPointerException inside the coroutine if no credentials were
        // set, so nothing is posted, and callers must set them first.
        val response = api.validateCredentials(credentials!!)
        val status = ApiResult.ErrorBodyParser.parse(response)
        val resource = if (status.isSuccessful()) {
            Resource(response.body(), status)
        } else {
            var parsed: CredentialsStatus? = null
            // The error body is read as the response type so callers can use it as an error object
            response.errorBody()?.let {
                try {
                    parsed = ApiClient.retrofit
                        .responseBodyConverter<CredentialsStatus>(
                            CredentialsStatus::class.java,
                            CredentialsStatus::class.java.annotations
                        )
                        .convert(it)
                } catch (exception: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                }
            }
            // parsed is null here if the error body was absent or could not be read.
            Resource(parsed, status)
        }
        updateLiveData(credentialsStatus, resource)
    }
}
