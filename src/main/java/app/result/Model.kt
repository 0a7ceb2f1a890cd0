package app.result

import app.network.ApiResult
import retrofit2.Response

/**
 * Immutable class representing some resource data (ideally that has been successfully extracted from a server response)
 * and the status of the api call, represented by an [ApiResult].
 */
data class Resource<out T>(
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

    @get:JvmName("isSuccessfulProperty")
    val isSuccessful get() = status.isSuccess

    fun requireValue(): T & Any = requireNotNull(value)

    // The same members under the other names and forms (property or call) that callers use.
    val data: T? get() = value
    val isEmpty: Boolean get() = value == null
    @get:JvmName("hasValueProperty") val hasValue: Boolean get() = hasValue()
    @get:JvmName("requireValueProperty") val requireValue: T & Any get() = requireValue()
    fun requireData(): T & Any = requireValue()
    fun isSuccessful() = isSuccessful
    @get:JvmName("isSuccessProperty") val isSuccess: Boolean get() = isSuccessful
    fun isSuccess() = isSuccessful
    @get:JvmName("isErrorProperty") val isError: Boolean get() = status.isError
    fun isError() = isError
    @get:JvmName("isFailureProperty") val isFailure: Boolean get() = status.isFailure
    fun isFailure() = isFailure

    /** No status yet: the call is still running. */
    @get:JvmName("isLoadingProperty") val isLoading: Boolean get() = status == ApiResult.UNKNOWN
    fun isLoading() = isLoading
}
