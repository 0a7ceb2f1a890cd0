/*
 * Links an account with a service provider for the current profile and publishes the resulting
 * AccountStatus on accountStatus. The profile id comes from getProfileId. The id and the login
 * fields then go to repository.linkServiceProvider, and the response is wrapped the same way as in
 * the other budgeting jobs.
 */
package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField

/**
 * @delegate Job to link an account.
 *
 * @param fields [List] of [SimplifiedLoginField].
 */
internal suspend fun BudgetingViewModel.LinkAccountJob(
  id: String,
  fields: List<SimplifiedLoginField>
) {
  val mutableLiveData = accountStatus as MutableLiveData

  // The profile id is fetched first because linkServiceProvider takes it as its first argument.
  val userId = getProfileId()

  val response = repository.linkServiceProvider(userId, id, fields)
  val result = ApiResult.ErrorBodyParser.parse(response)

  val responseGetAccountStatuses: Resource<AccountStatus> =
    when {
      result.isSuccessful() -> {
        Resource(response.body(), result)
      }
      else -> {
        Resource(
          response.errorBody()?.let {
            try {
              // A failed link may still carry an AccountStatus in its error body. If that body
              // cannot be parsed, the data is null.
              ApiClient.retrofit.responseBodyConverter<AccountStatus?>(
                AccountStatus::class.java,
                AccountStatus::class.java.annotations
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

  mutableLiveData.value = responseGetAccountStatuses
}
