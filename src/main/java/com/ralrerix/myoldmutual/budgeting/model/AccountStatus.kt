package com.ralrerix.myoldmutual.budgeting.model

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class AccountStatus(
    val statusCode: Int,
    val requestType: RequestType,
    val needTypes: List<OMNeedCount>,
    val serviceProvider: SimplifiedServiceProvider,
    val accountLoginId: String,
    val accountClasses: String,
    val isMfaRequired: Boolean,
    @Contextual val lastUpdated: OffsetDateTime,
    val errorDetails: ErrorDetails?,
) {
    @Serializable(with = RequestType.RequestTypeSerializer::class)
    enum class RequestType {
        CREATE, REFRESH, UPDATE, UNKNOWN;

        internal object RequestTypeSerializer: EnumSerializer<RequestType>(RequestType::class, UNKNOWN)
    }

    fun resolveRequestType(): ResponseStatus {
        // The first ResponseStatus whose code equals statusCode wins; any unmatched code gives
        // ResponseStatus.DEFAULT.
        return ResponseStatus.values().firstOrNull { it.code == statusCode } ?: ResponseStatus.DEFAULT
    }
}
