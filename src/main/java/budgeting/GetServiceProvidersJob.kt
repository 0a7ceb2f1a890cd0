/*
 * Loads the full list of service providers and publishes it on serviceProviders as a Resource of a
 * List. Success uses the body directly. On failure the error body is converted as an array,
 * because an array class keeps its element type while a List class token would lose it to erasure,
 * and the array is then turned into a list.
 */
package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider

/**
 * @delegate job to get [ServiceProvider]s.
 */
internal suspend fun BudgetingViewModel.GetServiceProvidersJob() {
  val mutableLiveData = serviceProviders as MutableLiveData

  val response = repository.getServiceProviders()
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseGetServiceProviders: Resource<List<ServiceProvider>> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            // On failure the error body goes through the ServiceProvider list converter; missing or unreadable
            // gives null.
            try {
              ApiClient.retrofit.responseBodyConverter<Array<ServiceProvider>?>(
                Array<ServiceProvider>::class.java,
                Array<ServiceProvider>::class.java.annotations
              ).convert(it)?.toList()
            } catch (e: Exception) {
              Log.w(
                TAG, "The below is non-critical unless using the response as an " +
                "error object."
              )

              Logger.e(TAG, "Failed to parse error body: ${e.message}")
              null
            }
          }, result
        )
      }
    }

  // Every call replaces the previous list, and on failure the new value may hold null data.
  mutableLiveData.value = responseGetServiceProviders
}
