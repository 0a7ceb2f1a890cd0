/*
 * Fetches the RSA key from the repository and publishes the outcome on rsaKey as a Resource that
 * pairs the parsed body with the parsed ApiResult, so observers see both success and error cases.
 */
package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.budgeting.model.RsaKey

/**
 * @delegate job to get [RsaKey].
 */
internal suspend fun BudgetingViewModel.GetEncryptionKeyJob() {
  // The cast throws ClassCastException unless rsaKey is backed by a MutableLiveData.
  val mutableLiveData = rsaKey as MutableLiveData

  val response = repository.getEncryptionKey()
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseGetEncryptionKey: Resource<RsaKey> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            // If the error body cannot be read as RsaKey, the data is null, but result still
            // carries the error.
            try {
              ApiClient.retrofit.responseBodyConverter<RsaKey?>(
                RsaKey::class.java,
                RsaKey::class.java.annotations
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

  mutableLiveData.value = responseGetEncryptionKey
}
