/*
 * Holds the outcome of an OTP check, serialized through the nested object, which hands
 * EnumSerializer UNSPECIFIED as its constant.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = OtpVerificationResult.OtpVerificationResultSerializer::class)
enum class OtpVerificationResult {
    UNSPECIFIED,
    VALID,
    INVALID,
    EXPIRED;

    object OtpVerificationResultSerializer : EnumSerializer<OtpVerificationResult>(OtpVerificationResult::class, UNSPECIFIED)
}
