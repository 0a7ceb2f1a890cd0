/*
 * Sends a new loyalty number for one programme and posts the outcome to updateResult as a Resource
 * tied to the parsed ApiResult status. The request is built from the two arguments. A successful
 * call carries the response body, while a failed one tries to decode its error body as
 * BaseRewardsCustomerResponse through the shared Retrofit converter. A decoding failure is logged
 * and leaves the data null without changing the status.
 */
package app.rewards.promotions

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.ralrerix.myoldmutual.rewards.model.BaseRewardsCustomerResponse
import com.ralrerix.myoldmutual.rewards.model.promotions.UpdateLoyaltyNumberRequest
import app.network.ApiClient
import app.network.ApiResult
import okhttp3.ResponseBody
import app.result.Resource
import retrofit2.Converter

/**
 * Posts new loyalty number to the server.
 *
 * @param loyaltyProgramId the id of the loyalty programme
 * @param loyaltyNr the customer's new loyalty number.
 */
internal suspend fun PromotionViewModel.updateLoyaltyNumber(loyaltyProgramId: Int, loyaltyNr: String) {
    val response = repository.updateLoyaltyNumber(UpdateLoyaltyNumberRequest(loyaltyProgramId, loyaltyNr))
    val errorBodyParser = ApiResult.ErrorBodyParser.parse(response)

    (updateResult as MutableLiveData<Resource<BaseRewardsCustomerResponse>>).postValue(
        if (errorBodyParser.isSuccessful) {
            Resource(response.body(), errorBodyParser)
        } else {
            // Decoding the error body lets a failure response shaped like a success deliver its
            // fields, such as server messages, to the screen instead of only a status.
            val error: BaseRewardsCustomerResponse? = response.errorBody()?.let {
                try {
                    val converter: Converter<ResponseBody, BaseRewardsCustomerResponse> = ApiClient.retrofit
                            .responseBodyConverter(
                                    BaseRewardsCustomerResponse::class.java,
                                    BaseRewardsCustomerResponse::class.java.annotations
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
