/*
 * Checks the stored credentials with the registration API on the IO dispatcher and posts a
 * Resource to credentialsStatus. On a non-successful status the error body is converted with the
 * shared Retrofit converter into CredentialsStatus, so the screen can read error details from the
 * same type.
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

fun RegistrationViewModel.validateCredentials() {
    GlobalScope.launch(Dispatchers.IO) {
        // Precondition: credentials must be non-null before this is called, or the !! throws
        // within the launched coroutine.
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
                    // Conversion failures are only logged, and the posted Resource then carries
                    // null data.
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                }
            }
            Resource(parsed, status)
        }
        updateLiveData(credentialsStatus, resource)
    }
}
