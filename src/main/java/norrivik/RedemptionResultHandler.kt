/*
 * Turns each redemption Resource into calls on the flow's callback. Errors go to onRedeemError and
 * then to the optional onError, and every other state goes to onRedeemed. The loading state and
 * the optional onComplete are reported after every resource, whatever its state.
 */
package norrivik

import app.result.Resource
import com.ralrerix.myoldmutual.rewards.model.spend.redemption.RedemptionResponse

internal class RedemptionResultHandler(
    private val flow: NorriVik,
    private val onError: ((Resource<RedemptionResponse>) -> Unit)?,
    private val onComplete: ((Resource<RedemptionResponse>) -> Unit)?
) : Function1<Resource<RedemptionResponse>, Unit> {

    override fun invoke(model: Resource<RedemptionResponse>) {
        when (model.isError) {
            true -> {
                flow.callback?.onRedeemError(model.value?.message.orEmpty(), model.status, model.value?.error)
                onError?.invoke(model)
            }
            else ->
                flow.callback?.onRedeemed(model)
        }
        flow.callback?.onLoadingChanged(model.isLoading)
        onComplete?.invoke(model)
    }
}
