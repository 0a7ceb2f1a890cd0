/*
 * Loads one service provider by providerCode and publishes it on serviceProvider, wrapped in a
 * Resource with the parsed ApiResult. On failure the error body is read with the Retrofit
 * converter for ServiceProvider, and null is used if that fails.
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
 * @delegate job to get [ServiceProvider].
 *
 * @param providerCode [String]
 */
internal suspend fun BudgetingViewModel.GetServiceProviderJob(providerCode: String) {
  val mutableLiveData = serviceProvider as MutableLiveData

  // providerCode is passed to the repository unchanged, and an empty code is not checked here.
  val response = repository.getServiceProvider(providerCode)
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseGetServiceProvider: Resource<ServiceProvider> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        // The error branch still builds a Resource, so observers must check result and not only
        // whether the data is null.
        Resource(
          response.errorBody()?.let {
            try {
              ApiClient.retrofit.responseBodyConverter<ServiceProvider?>(
                ServiceProvider::class.java,
                ServiceProvider::class.java.annotations
              ).convert(it)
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

  mutableLiveData.value = responseGetServiceProvider
}
