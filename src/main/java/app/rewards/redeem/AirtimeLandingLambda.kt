/*
 * Loads the network providers landing for a purchase limit and posts it to the view model's
 * landing LiveData. It is posted as a Resource that holds the body and the parsed result.
 */
package app.rewards.redeem

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.airtimeanddata.NetworkProvidersLanding

class AirtimeLandingLambda(
	private val viewModel:AirtimeAndDataSpendViewModel,
	val limit:Int,
)
{
	suspend operator fun invoke() {
		val liveData = viewModel.networkLanding
		val response = viewModel.api.getNetworkLanding(limit)
		// isSuccessful picks the branch. A success stores the body, which may be null, and a
		// failure tries to read the error body as the same landing type.
		val result = ApiResult.parse(response)
		(liveData as MutableLiveData<Resource<NetworkProvidersLanding>>).value = if(result.isSuccessful) Resource(
			response.body(),
			result,
		) else Resource(
			response.errorBody()?.let {
				// A conversion failure is only logged, and the value becomes null.
				try {
					ApiClient.retrofit.responseBodyConverter<NetworkProvidersLanding>(
						NetworkProvidersLanding::class.java,
						NetworkProvidersLanding::class.java.annotations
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
