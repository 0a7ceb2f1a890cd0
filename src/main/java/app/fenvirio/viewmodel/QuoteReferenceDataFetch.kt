/*
 * Fetches the quote reference data and posts it, with the parsed call result, to
 * quoteReferenceData. buildCoverOptions and findRatePremium in ReferenceDataViewModel read that
 * posted value.
 */
package app.fenvirio.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.fenvirio.model.FenviRioQuoteReferenceData

class QuoteReferenceDataFetch(
  private val viewModel: ReferenceDataViewModel
) {
  suspend fun run() {
    val liveData = viewModel.quoteReferenceData
    val response = viewModel.apiService.getQuoteReferenceData()

    val result = ApiResult.ErrorBodyParser.parse(response)

    // On failure, the error body is decoded as quote reference data. A missing body, or a
    // conversion that throws, leaves body null and is only logged.
    val body = if (result.isSuccess) response.body() else {
      response.errorBody()?.let { errorBody ->
        try {
          ApiClient.retrofit.responseBodyConverter<FenviRioQuoteReferenceData>(
            FenviRioQuoteReferenceData::class.java,
            FenviRioQuoteReferenceData::class.java.annotations
          ).convert(errorBody)
        } catch (e: Exception) {
          Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
          Logger.d("Failed to parse error body: ", e.message, "message", viewModel.tag)
          null
        }
      }
    }

    (liveData as MutableLiveData<Resource<FenviRioQuoteReferenceData>>).postValue(Resource(body, result))
  }
}
