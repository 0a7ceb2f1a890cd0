/*
 * Response outcomes, each paired with an integer code and serialized through EnumSerializer with
 * DEFAULT as the default entry it is built with.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = ResponseStatus.ResponseStatusSerializer::class)
enum class ResponseStatus constructor(val code: Int) {
    /**
     * DEFAULT and BUSY carry negative codes and SUCCESS is zero, so they sit apart from the
     * positive codes below.
     */
    DEFAULT(-999),
    BUSY(-1),
    SUCCESS(0),
    INCORRECT_CREDENTIALS(402),
    TECH_ERROR(403),
    ACCOUNT_LOCKED(407),
    DATA_NOT_AVAILABLE(414),
    INCORRECT_LOGIN_DETAILS(420),
    USER_ACTION_REQUIRED(429),
    SERVICE_UNAVAILABLE(500),
    NEW_AUTHENTICATION_REQUIRED(506),
    MFA_REJECTED(509),
    MFA_REQUIRED(520);

    object ResponseStatusSerializer : EnumSerializer<ResponseStatus>(ResponseStatus::class, DEFAULT)
}
