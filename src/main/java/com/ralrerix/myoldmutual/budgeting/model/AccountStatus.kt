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

    /** The request types under the name the home screen uses. */
    object Operation {
        val CREATE = RequestType.CREATE
        val REFRESH = RequestType.REFRESH
        val UPDATE = RequestType.UPDATE
    }

    // The same values under the names the home and contract screens read.
    val id: String get() = accountLoginId
    val requiresMfa: Boolean get() = isMfaRequired
    val error: ErrorDetails? get() = errorDetails
    val errorDetail: ErrorDetails? get() = errorDetails
    val displayName: String get() = serviceProvider.name

    /** False while the provider is still busy with the request. */
    val isFinished: Boolean get() = statusCode != ResponseStatus.BUSY.code

    /** When the status was last updated, to order the accounts by. */
    val timestamp: OffsetDateTime get() = lastUpdated

    /** The error category of the status code; UNKNOWN for success, busy and unlisted codes. */
    fun errorCategory(): ErrorCategory = when (resolveRequestType()) {
        ResponseStatus.INCORRECT_CREDENTIALS, ResponseStatus.INCORRECT_LOGIN_DETAILS -> ErrorCategory.WRONG_CREDENTIALS
        ResponseStatus.TECH_ERROR, ResponseStatus.SERVICE_UNAVAILABLE -> ErrorCategory.TECH_ERROR
        ResponseStatus.ACCOUNT_LOCKED -> ErrorCategory.DEACTIVATED
        ResponseStatus.DATA_NOT_AVAILABLE -> ErrorCategory.MISSING
        ResponseStatus.USER_ACTION_REQUIRED -> ErrorCategory.DExternal
        ResponseStatus.NEW_AUTHENTICATION_REQUIRED, ResponseStatus.MFA_REJECTED -> ErrorCategory.RETRY
        else -> ErrorCategory.UNKNOWN
    }

    fun resolveRequestType(): ResponseStatus {
        // The first ResponseStatus whose code equals statusCode wins; any unmatched code gives
        // ResponseStatus.DEFAULT.
        return ResponseStatus.values().firstOrNull { it.code == statusCode } ?: ResponseStatus.DEFAULT
    }
}
