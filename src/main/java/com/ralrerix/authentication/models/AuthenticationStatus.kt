package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/**
 * Where a sign-in flow stands after initiate or continue. An unknown value decodes to UNKNOWN.
 */
@Serializable(with = AuthenticationStatus.AuthenticationStatusSerializer::class)
enum class AuthenticationStatus {
    OTP_REQUIRED,
    SCA_CHALLENGE,
    TOKENS_GRANTED,
    REQUEST_DECLINED,
    REQUEST_TIMEOUT,
    UNKNOWN;

    object AuthenticationStatusSerializer : EnumSerializer<AuthenticationStatus>(AuthenticationStatus::class, UNKNOWN)
}
