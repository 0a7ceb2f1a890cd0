/*
 * Loads the latest terms and conditions from the repository and posts them to termsLiveData as a
 * Resource paired with the parsed ApiResult. On success the data is the terms from the body. On
 * failure, any error body is converted with the Retrofit converter for TermsAndConditions. If
 * conversion throws, the exception is logged and the data stays null.
 */
package app.profile.viewmodel2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.logging.Logger as Logger2
import app.network.ApiResult
import app.network.ApiClient as NetworkClient
import app.result.Resource

internal suspend fun TermsAndConditionsViewModel.getLatest() {
    val response = repository.getLatestTermsAndConditions()
    // The parsed result picks the branch and is posted alongside the data, so observers see the
    // status even when the data is null.
    val result = ApiResult.ErrorBodyParser.parse(response)
    (termsLiveData as MutableLiveData<Resource<TermsAndConditions>>).postValue(
        if (result.isSuccessful) {
            Resource(response.body()?.termsAndConditions, result)
        } else {
            val errorBody = response.errorBody()
            var data: TermsAndConditions? = null

            errorBody?.let {
                try {
                    val converter = NetworkClient.retrofit.responseBodyConverter<TermsAndConditions>(
                        TermsAndConditions::class.java,
                        TermsAndConditions::class.java.annotations
                    )
                    data = converter.convert(errorBody)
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
                }
            }

            Resource(data, result)
        }
    )
}
