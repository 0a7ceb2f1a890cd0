/*
 * Sends updated login fields for an account to the repository. It turns the HTTP response into a
 * Resource carrying its ApiResult status and sets that Resource on accountStatusUpdate.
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

@Suppress("ObjectPropertyName")
internal object UpdateAccountLoginDetailsContinuation {
    suspend fun BudgetingViewModel.updateAccountLoginDetails(
        serviceProviderId: String,
        accountLoginId: String,
        loginFields: List<SimplifiedLoginField>
    ) {
        val response = repository.updateAccountLogin(getProfileId(), serviceProviderId, accountLoginId, loginFields)
        val status = ApiResult.fromResponse(response)
        // On success the body becomes the value, and that body may be null.
        val resource = if (status.isSuccess()) {
            Resource(response.body(), status)
        } else {
            // On failure the error body may still carry an AccountStatus
            var errorStatus: AccountStatus? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // Uses Retrofit's configured converter for AccountStatus to parse the error
                    // body. Any exception is logged and the value stays null, so the Resource
                    // still carries the failure status.
                    errorStatus = ApiClient.retrofit
                        .responseBodyConverter<AccountStatus>(AccountStatus::class.java, AccountStatus::class.java.annotations)
                        .convert(errorBody)
                } catch (e: Exception) {
                    Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                    Logger.e(TAG, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorStatus, status)
        }
        (accountStatusUpdate as MutableLiveData<Resource<AccountStatus>>).value = resource
    }

}
