/*
 * Fetches the invest-points landing and writes it to the view model's landing LiveData as a
 * Resource of the body and the parsed API result.
 */
package app.rewards.redeem

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestPointsLanding

class InvestPointsLambda(
	private val viewModel:InvestPointsSpendViewModel,
)
{
	suspend operator fun invoke() {
		// This class never marks the LiveData as loading; it only replaces the value once the
		// response is back.
		val liveData = viewModel.landing
		val response = viewModel.api.getInvestPoints()
		val result = ApiResult.parse(response)
		(liveData as MutableLiveData<Resource<InvestPointsLanding>>).value = if(result.isSuccessful) Resource(
			response.body(),
			result,
		) else Resource(
			response.errorBody()?.let {
				// If the error body is present but unreadable, the warning is logged and the value
				// is null.
				try {
					ApiClient.retrofit.responseBodyConverter<InvestPointsLanding>(
						InvestPointsLanding::class.java,
						InvestPointsLanding::class.java.annotations
					).convert(it)
				} catch(e:Exception) {
					Log.w(viewModel.tag, "The below is non-critical unless using the response as an error object.")
					Logger2.log("Failed to parse error body: ", e.message, level = Logger2.Level.WARNING, tag = viewModel.tag)
					null
				}
			},
			result,
		)
	}
}
