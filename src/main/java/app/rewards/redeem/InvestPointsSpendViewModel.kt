/*
 * Backs the invest-points spend screen: it loads the investable accounts into landing through a
 * separate lambda and sends redemptions, publishing each outcome to the inherited redemptionData.
 * Both calls run on the main dispatcher, so LiveData values can be set directly. A failed
 * redemption still yields a Resource carrying the result, plus a RedemptionResponse when the error
 * body parses as one.
 */
package app.rewards.redeem

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers

import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource

import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestPointsLanding
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.InvestPointsRequest
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse

class InvestPointsSpendViewModel(application: Application) : SpendBaseViewModel(application) {

    val landing = MutableLiveData<Resource<InvestPointsLanding>>()

    /** Loads the accounts points can be invested in; the lambda sets [landing]'s value, so it runs on the main thread. */
    fun getInvestPointsLanding() = launch(Dispatchers.Main) { InvestPointsLambda(this@InvestPointsSpendViewModel)() }

    /**
     * Points, target account and reason code go out as one InvestPointsRequest, and success is
     * judged by ApiResult rather than by the raw response.
     */
    fun redeem(points: Long, accountId: String, reasonCode: String) = launch(Dispatchers.Main) {
        val response = api.redeem(InvestPointsRequest(points, accountId, reasonCode))
        val result = ApiResult.create(response)
        redemptionData.value = if (result.isSuccessful) {
            Resource(response.body(), result)
        } else {
            // On failure the error body may still carry a usable response object
            var errorObject: RedemptionResponse? = null
            val errorBody = response.errorBody()
            if (errorBody != null) {
                try {
                    // Retrofit's converter for RedemptionResponse reads the error body; if parsing
                    // throws, only warnings are logged and errorObject stays null.
                    errorObject = ApiClient.retrofit.responseBodyConverter<RedemptionResponse>(
                        RedemptionResponse::class.java,
                        RedemptionResponse::class.java.annotations
                    ).convert(errorBody)
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Log.w(tag, "Failed to parse error body: ${e.message}")
                }
            }
            Resource(errorObject, result)
        }
    }
}
