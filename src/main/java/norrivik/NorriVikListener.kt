/*
 * Receives redemption events: loading changes, the successful redemption resource, or an error
 * message with an API result and redemption error that may each be null.
 */
package norrivik

import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionError
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse

interface NorriVikListener {
    fun onLoadingChanged(isLoading: Boolean)

    fun onRedeemed(redemption: Resource<RedemptionResponse>)

    fun onRedeemError(message: String, result: ApiResult?, error: RedemptionError?)
}
