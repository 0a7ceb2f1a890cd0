package app.result

import app.network.ApiResult

/**
 * Observer of [ApiResult] that [callback]s with the given value.
 */
class StatusObserver(
    callback: (ApiResult) -> Unit
) : CallbackObserver<ApiResult>(callback)
