/*
 * Refreshes the accounts of the provider identified by providerToRefreshId and publishes the
 * returned AccountStatus list on accountStatuses. The network call is made before the LiveData
 * cast, and ApiResult.ErrorBodyParser then classifies the response.
 */
package budgeting

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import android.util.Log
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus

internal suspend fun BudgetingViewModel.RefreshAllAccountsJob(providerToRefreshId: String) {
  val response = repository.refreshAccounts(providerToRefreshId)
  val mutableLiveData = accountStatuses as MutableLiveData

  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseRefreshAccounts: Resource<List<AccountStatus>> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            try {
              // The error body is read as an array, whose class keeps its element type, and is
              // then turned into a List to match the Resource type.
              ApiClient.retrofit.responseBodyConverter<Array<AccountStatus>?>(
                Array<AccountStatus>::class.java,
                Array<AccountStatus>::class.java.annotations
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

  mutableLiveData.value = responseRefreshAccounts
}
