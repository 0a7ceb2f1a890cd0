package app.result

import app.network.ApiResult
import retrofit2.Response

/**
 * Immutable class representing some resource data (ideally that has been successfully extracted from a server response)
 * and the status of the api call, represented by an [ApiResult].
 */
data class Model<out T : Any>(
    val value: T?,
    val status: ApiResult
) {
    constructor() : this(null, ApiResult.UNKNOWN)
    constructor(value: T?, code: Int) : this(value, ApiResult.toApiResult(code))

    /**
     * The body is null for unsuccessful responses in Retrofit, so a failed call still keeps its
     * status but has no value.
     */
    constructor(response: Response<T>) : this(response.body(), response.code())

    fun hasValue() = value != null

    val isSuccessful get() = status.isSuccess

    fun requireValue(): T = requireNotNull(value)
}
