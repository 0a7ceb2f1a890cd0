package app.profile.viewmodel2

import android.util.Log
import androidx.lifecycle.w_2
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import app.auth.Logger2
import app.network.ApiResult
import network.NetworkClient
import app.result.Resource

internal suspend fun TermsAndConditionsViewModel.getLatest() {
    val response = repository.getLatestTerms()
    val result = ApiResult.ErrorBodyParser.parse(response)
    (termsLiveData as w_2<Resource<TermsAndConditions>>).k(
        if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            val errorBody = response.errorBody()
            // Stays null when there is no error body or it cannot be converted. The parsed status
            // is still kept.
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
