/*
 * Sends an airtime voucher redemption for a phone number and an optional amount, then writes the
 * outcome to the view model's redemptionData. It follows the same flow as the loaders: parse the
 * response, keep the body on success, and otherwise try to read the error body as a
 * RedemptionResponse.
 */
package app.rewards.redeem

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest
import java.math.BigDecimal

class AirtimeRedeemLambda(
	private val viewModel:AirtimeAndDataSpendViewModel,
	val voucherId:String,
	val phoneNumber:String,
	val amount:BigDecimal?,
)
{
	suspend operator fun invoke() {
		val liveData = viewModel.redemptionData
		// The amount is passed as given, including null, and the last argument is 1 on every
		// request.
		val request = VoucherRedemptionRequest(voucherId, phoneNumber, amount, 1)
		val response = viewModel.api.redeem(request)
		val result = ApiResult.parse(response)
		(liveData as MutableLiveData<Resource<RedemptionResponse>>).value = if(result.isSuccessful) Resource(
			response.body(),
			result,
		) else Resource(
			response.errorBody()?.let {
				try {
					ApiClient.retrofit.responseBodyConverter<RedemptionResponse>(
						RedemptionResponse::class.java,
						RedemptionResponse::class.java.annotations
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
