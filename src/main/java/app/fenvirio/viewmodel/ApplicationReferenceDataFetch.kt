/*
 * Loads the application reference data through the view model's service. It then posts that data,
 * with the parsed call result, to the view model's applicationReferenceData. When the call fails,
 * the error body is itself converted into the reference-data type, so observers may still get a
 * body alongside the failure.
 */
package app.fenvirio.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioApplicationReferenceData

class ApplicationReferenceDataFetch(
  private val viewModel: ReferenceDataViewModel
) {
  suspend fun run() {
    val liveData = viewModel.applicationReferenceData
    val response = viewModel.apiService.getApplicationReferenceData()
    val result = ApiResult.ErrorBodyParser.parse(response)
    // A successful result takes the decoded body. Otherwise, a missing error body or one that
    // throws while converting leaves body null, and the exception is only logged.
    val body = if (result.isSuccess) response.body() else {
      response.errorBody()?.let { errorBody ->
        try {
          ApiClient.retrofit.responseBodyConverter<FenviRioApplicationReferenceData>(
            FenviRioApplicationReferenceData::class.java,
            FenviRioApplicationReferenceData::class.java.annotations
          ).convert(errorBody)
        } catch (e: Exception) {
          Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
          Logger.d("Failed to parse error body: ", e.message, "message", viewModel.tag)
          null
        }
      }
    }

    (liveData as MutableLiveData<Resource<FenviRioApplicationReferenceData>>).postValue(Resource(body, result))
  }
}
