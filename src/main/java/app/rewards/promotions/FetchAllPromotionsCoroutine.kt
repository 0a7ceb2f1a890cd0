/*
 * Loads the promotions landing data through the repository and posts it to landingResult as a
 * Resource paired with the parsed ApiResult status. On failure the error body is decoded as a
 * PromotionsLanding, so the screen still gets any fields the server sent in that shape. A body
 * that cannot be decoded gives null data while the status still reports the failure.
 */
package app.rewards.promotions

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.ralrerix.myoldmutual.rewards.model.promotions.PromotionsLanding
import app.network.ApiClient
import app.network.ApiResult
import okhttp3.ResponseBody
import app.result.Resource
import retrofit2.Converter

/**
 * Fetches all promotions. The result can be seen via [landingResult].
 */
internal suspend fun PromotionViewModel.fetchAllPromotions() {
    val response = repository.getAllPromotions()
    val errorBodyParser = ApiResult.ErrorBodyParser.parse(response)

    (landingResult as MutableLiveData<Resource<PromotionsLanding>>).postValue(
        if (errorBodyParser.isSuccessful) {
            Resource(response.body(), errorBodyParser)
        } else {
            val error: PromotionsLanding? = response.errorBody()?.let {
                try {
                    // The converter comes from the shared Retrofit instance's converter factories
                    // for the PromotionsLanding type.
                    val converter: Converter<ResponseBody, PromotionsLanding> = ApiClient.retrofit
                            .responseBodyConverter(
                                    PromotionsLanding::class.java,
                                    PromotionsLanding::class.java.annotations
                            )
                    converter.convert(it)
                } catch (e: Exception) {
                    Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                    Logger.e(TAG, "Failed to parse error body: ${e.message}")
                    // The exception is swallowed here, so the failure status in errorBodyParser is
                    // kept and only the data becomes null.
                    null
                }
            }

            Resource(error, errorBodyParser)
        }
    )
}
