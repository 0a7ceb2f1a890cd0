/*
 * Fetches the spend landing on the main dispatcher on each call and publishes it to landing as a
 * Resource, whether the call succeeds or fails.
 */
package app.rewards.redeem

import kotlinx.coroutines.Dispatchers
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource

import com.ralrerix.myoldmutual.rewards.model.spend.landing.SpendLanding

class SpendLandingViewModel(application: Application) : SpendBaseViewModel(application) {
    val landing = MutableLiveData<Resource<SpendLanding>>()

    fun getSpendLanding() {
        launch(Dispatchers.Main) {
        val response = api.getSpendLanding()
        val result = ApiResult.create(response)
        // Success is judged by ApiResult, and the body is passed on as is, which may be null.
        landing.value = if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            // On failure the error body may still carry a usable response object
            var errorObject: SpendLanding? = null
            // On failure the error body is read as a SpendLanding; if reading throws, only a
            // warning is logged and the Resource carries null data with the failed result.
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    errorObject = ApiClient.retrofit.responseBodyConverter<SpendLanding>(
                        SpendLanding::class.java,
                        SpendLanding::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.w(tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorObject, result)
        }
    }
    }


}
