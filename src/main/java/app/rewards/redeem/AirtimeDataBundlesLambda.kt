/*
 * Fetches the data bundles of one network provider and publishes them to the view model's voucher
 * list. The list is wrapped with the parsed API result whether or not the call succeeded.
 */
package app.rewards.redeem

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.vouchers.FixedValueVoucher

class AirtimeDataBundlesLambda(
	private val viewModel:AirtimeAndDataSpendViewModel,
	val providerCode:String,
)
{
	suspend operator fun invoke() {
		val liveData = viewModel.voucherList
		// Set before the request is made, so the view model already names this provider while the
		// call is still pending.
		viewModel.providerCode = providerCode
		val response = viewModel.api.getDataBundles(providerCode)
		val result = ApiResult.parse(response)
		(liveData as MutableLiveData<Resource<List<FixedValueVoucher>>>).value = if(result.isSuccessful) Resource(
			response.body(),
			result,
		) else Resource(
			response.errorBody()?.let {
				// On failure the error body is read as a voucher array. If conversion throws, a
				// warning is logged and the Resource gets a null value, but it still carries the
				// failed result.
				try {
					// The list type carries its element type, so the converter yields vouchers.
					ApiClient.retrofit.responseBodyConverter<Array<FixedValueVoucher>>(
						Array<FixedValueVoucher>::class.java,
						Array<FixedValueVoucher>::class.java.annotations
					).convert(it)?.toList()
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
