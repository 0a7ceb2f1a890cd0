/*
 * Redeems a voucher through api.redeem and publishes the outcome to redemptionData as a Resource
 * that carries the parsed ApiResult in both branches. On success the response body becomes the
 * data. On failure the error body is converted into a RedemptionResponse, so callers can still
 * read it.
 */
package app.rewards.redeem

import android.util.Log
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.VoucherRedemptionRequest

internal suspend fun VouchersSpendViewModel.redeemVoucher(
    redeemRequest: VoucherRedemptionRequest
) {
    redemptionData.value = api.redeem(redeemRequest).let { redemptionResponse ->
        val apiResult = ApiResult.ErrorBodyParser.parse(redemptionResponse)

        if (apiResult.isSuccessful) {
            Resource(redemptionResponse.body(), apiResult)
        } else {
            // A missing error body gives null data, and so does a conversion that throws; the
            // throw is logged rather than rethrown.
            val responseBody = redemptionResponse.errorBody()?.let { responseBody ->
                try {
                    ApiClient.retrofit.responseBodyConverter<RedemptionResponse>(
                        RedemptionResponse::class.java,
                        RedemptionResponse::class.java.annotations
                    ).convert(responseBody)
                } catch (e: Exception) {
                    Log.w(tag, "The below is non-critical unless using the response as an error object.")
                    Logger2.logError("Failed to parse error body: ", e.message, "message", tag)
                    null
                }
            }
            Resource(responseBody, apiResult)
        }
    }
}
