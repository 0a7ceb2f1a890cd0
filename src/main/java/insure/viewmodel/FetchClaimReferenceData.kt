/*
 * Loads claim reference data for one reference number through the view model's claims API. It
 * stores a Resource pairing the body with the parsed ApiResult in the view model's referenceData.
 * On failure it tries to read the error body as the same data type, so the Resource can still
 * carry a payload. If that conversion throws, it logs a warning and the payload stays null.
 */
package insure.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.insure.model.ClaimNotificationReferenceData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import okhttp3.ResponseBody
import app.result.Resource

class FetchClaimReferenceData(private val claimsViewModel: InsureClaimsNotificationViewModel, private val referenceNumber: String) {
    /**
     * Publishes through postValue, as the view model runs it off the main thread.
     */
    suspend fun invokeSuspend() {
        val liveData = claimsViewModel.referenceData
        val response = claimsViewModel.claimsApi.getClaimNotificationReferenceData(referenceNumber)
        val result = ApiResult.parse(response)
        (liveData as MutableLiveData<Resource<ClaimNotificationReferenceData>>).postValue(if (result.isSuccessful)
            Resource(response.body(), result)
        else {
            var value : ClaimNotificationReferenceData? = null
            val errorBody: ResponseBody? = response.errorBody()
            if(errorBody != null) {
                try {

                    // Uses the shared Retrofit instance's converter for the data class, so the
                    // error body is parsed with the same converter setup as a successful body.
                    value = ApiClient.retrofit.responseBodyConverter<ClaimNotificationReferenceData>(
                        ClaimNotificationReferenceData::class.java,
                        ClaimNotificationReferenceData::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(claimsViewModel.TAG, "The below is non-critical unless using the response as an error object.")
                    Logger2.logError("Failed to parse error body: ", e.message, "message", claimsViewModel.TAG)
                }
            }

            Resource(value, result)
        })
    }
}
