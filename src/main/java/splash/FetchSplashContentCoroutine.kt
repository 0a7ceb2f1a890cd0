/*
 * Fetches splash content once and publishes it to the view model's LiveData as a Resource that
 * pairs the parsed body with the call's status. A successful response carries its body. A failed
 * one carries the error body converted to SplashContent when that works, and null otherwise.
 */
package splash

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.splash.models.SplashContent

class FetchSplashContentCoroutine(private val splashViewModel: SplashViewModel) {

    suspend operator fun invoke() {
        // The cast holds because the view model creates this field as a MutableLiveData.
        val resultLiveData: MutableLiveData<Resource<SplashContent>> =
            splashViewModel.splashContentLiveData as MutableLiveData<Resource<SplashContent>>
        val result = splashViewModel.repository.getSplashContent()
        val status = ApiResult.parse(result)
        // Assigning value must happen on the main thread, which is why the view model launches
        // this on Dispatchers.Main.
        resultLiveData.value = if (status.isSuccessful()) {
            Resource(result.body(), status)
        } else {
            // On failure, tries to read the error body as SplashContent; if that fails, the data
            // stays null but the status is still published.
            var errBody: SplashContent? = null
            result.errorBody()?.let {
                try {
                    errBody = ApiClient.retrofit.responseBodyConverter<SplashContent>(SplashContent::class.java, SplashContent::class.java.annotations).convert(it)
                } catch (e: Exception) {
                    Log.w(splashViewModel.tag, "The below is non-critical unless using the response as an error object.")
                    Logger.logError("Failed to parse error body: ${e.message}", TAG = splashViewModel.tag)
                }
            }
            Resource(errBody, status)
        }
    }
}
