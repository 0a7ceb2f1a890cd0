/*
 * Fetches servicing reference data and posts it to referenceData as a Resource paired with the
 * parsed ApiResult. On failure, the error body is converted into ServicingReferenceData when
 * possible. A missing error body or a conversion exception still posts a Resource with null data
 * and the same result.
 */
package app.profile.viewmodel2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.profile.model.ServicingReferenceData
import app.logging.Logger as Logger2
import app.network.ApiResult
import app.network.ApiClient as NetworkClient
import app.result.Resource

internal suspend fun ReferenceDataViewModel.getReferenceData() {
    val response = repository.fetchServicingReferenceData()
    val result = ApiResult.ErrorBodyParser.parse(response)
    (referenceData as MutableLiveData<Resource<ServicingReferenceData>>).postValue(
        if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            response.errorBody()?.let {
                try {
                    val converter = NetworkClient.retrofit.responseBodyConverter<ServicingReferenceData>(
                        ServicingReferenceData::class.java,
                        ServicingReferenceData::class.java.annotations
                    )
                    Resource(
                        converter.convert(it),
                        result
                    )
                } catch (e: Exception) {
                    Log.w(
                        TAG,
                        "The below is non-critical unless using the response as an error object."
                    )
                    Logger2.logWithPrefix(
                        "Failed to parse error body: ",
                        e.message,
                        "message",
                        TAG
                    )
                    // Returning null from the catch lets the elvis below supply Resource(null,
                    // result), so a failed conversion still posts a value.
                    null
                }
            } ?: Resource(null, result)
        }
    )
}
