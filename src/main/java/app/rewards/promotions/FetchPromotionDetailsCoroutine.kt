/*
 * Loads details for one promotion and posts them to detailsResult as a Resource tied to the parsed
 * ApiResult status. A failed call still tries to read its error body as PromotionDetails through
 * the shared Retrofit converter, so error fields returned in that shape reach the screen. If
 * decoding throws, the data is null and the status alone reports the failure.
 */
package app.rewards.promotions

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionDetails
import app.network.ApiClient
import app.network.ApiResult
import okhttp3.ResponseBody
import app.result.Resource
import retrofit2.Converter

/**
 * Fetches details for the given [promotionId]. The result can be seen via [detailsResult].
 */
internal suspend fun PromotionViewModel.fetchPromotionDetails(promotionId: String) {
    val response = repository.getPromotionDetails(promotionId)
    val errorBodyParser = ApiResult.ErrorBodyParser.parse(response)

    (detailsResult as MutableLiveData<Resource<PromotionDetails>>).postValue(
        if (errorBodyParser.isSuccessful) {
            Resource(response.body(), errorBodyParser)
        } else {
            // errorBody() is null when the failed response has no error body, which skips decoding
            // and leaves the data null.
            val error: PromotionDetails? = response.errorBody()?.let {
                try {
                    val converter: Converter<ResponseBody, PromotionDetails> = ApiClient.retrofit
                            .responseBodyConverter(
                                    PromotionDetails::class.java,
                                    PromotionDetails::class.java.annotations
                            )
                    converter.convert(it)
                } catch (e: Exception) {
                    Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                    Logger.e(TAG, "Failed to parse error body: ${e.message}")
                    null
                }
            }

            Resource(error, errorBodyParser)
        }
    )
}
