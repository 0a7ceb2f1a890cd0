package customer.viewmodel

import app.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The request that unlinks [deviceId] from the customer's PingOne user [customerId], as the
 * coroutine body `BaseViewModel.launch` runs; its status lands in
 * [CustomerViewModel.deleteDeviceResult].
 */
class DeleteLinkedDeviceContinuation(
    private val viewModel: CustomerViewModel,
    private val customerId: String?,
    private val deviceId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    private val block: suspend CoroutineScope.() -> Unit = {
        val response = viewModel.service.unlinkDevice(customerId, deviceId)
        viewModel.updateLiveData(viewModel.deleteDeviceResult, ApiResult.parse(response))
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
