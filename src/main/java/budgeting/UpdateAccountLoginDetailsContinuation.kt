package budgeting

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.LogHelper
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField

@Suppress("ObjectPropertyName")
internal object UpdateAccountLoginDetailsContinuation {
    suspend fun BudgetingViewModel.updateAccountLoginDetails(
        username: String?,
        password: String?,
        loginFields: List<SimplifiedLoginField>?
    ) {
        val response = repository.updateAccountLogin(getProfileId(), username, password, loginFields)
        val status = ApiResult.fromResponse(response)
        // On success the body becomes the value. On failure the value is the parsed error body, or
        // null, paired with the failing status.
        val resource = if (status.isSuccess()) {
            Resource(response.body(), status)
        } else {
            // On failure the error body may still carry an AccountStatus
            var errorStatus: AccountStatus? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                // A conversion failure is only logged, so the failing status is still published,
                // with a null value.
                try {
                    errorStatus = ApiClient.retrofit
                        .responseBodyConverter<AccountStatus>(AccountStatus::class.java, AccountStatus::class.java.annotations)
                        .convert(errorBody)
                } catch (e: Exception) {
                    Log.w(logTag, "The below is non-critical unless using the response as an error object.")
                    LogHelper.log("Failed to parse error body: ", e.message, "message", logTag)
                }
            }
            Resource(errorStatus, status)
        }
        (accountStatusUpdate as MutableLiveData<Resource<AccountStatus>>).k(resource)
    }

}
