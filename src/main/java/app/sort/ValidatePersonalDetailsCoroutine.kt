/*
 * Validates the stored personal details with the registration API off the main thread and posts
 * the outcome to personalDetailsStatus via updateLiveData. The parsed status decides whether the
 * success body or an error body converted into PersonalDetailsStatus becomes the Resource payload.
 */
package app.sort

import android.util.Log
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.result.Resource
import app.network.ApiResult
import com.ralrerix.myoldmutual.registration.model.PersonalDetailsStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun RegistrationViewModel.validatePersonalDetails() {
    GlobalScope.launch(Dispatchers.IO) {
        // personalDetails must be set first; if it is null, the !! throws in the coroutine and
        // personalDetailsStatus receives no update.
        val response = api.validatePersonalDetails(personalDetails!!)
        val status = ApiResult.ErrorBodyParser.parse(response)
        val resource = if (status.isSuccessful()) {
            Resource(response.body(), status)
        } else {
            var parsed: PersonalDetailsStatus? = null
            // The error body is read as the response type so callers can use it as an error object
            response.errorBody()?.let {
                // Any exception from creating or running the converter is caught below, so a
                // malformed error body never stops the post.
                try {
                    parsed = ApiClient.retrofit
                        .responseBodyConverter<PersonalDetailsStatus>(
                            PersonalDetailsStatus::class.java,
                            PersonalDetailsStatus::class.java.annotations
                        )
                        .convert(it)
                } catch (exception: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.log("Failed to parse error body: ", exception.message, "message", tag)
                }
            }
            Resource(parsed, status)
        }
        updateLiveData(personalDetailsStatus, resource)
    }
}
