/*
 * Decodes the registration reply, whose only field is an optional failure reason. When the reply
 * has no reason, the field stays null.
 */
package com.ralrerix.myoldmutual.registration.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class RegistrationResponse(
    val reason: RegistrationFailureReason? = null
) {
    @Serializable(with = RegistrationFailureReason.RegistrationFailureReasonSerializer::class)
    enum class RegistrationFailureReason {
        INVALID_OTP,
        EXPIRED_OTP,
        VALIDATION_ERROR,
        ALREADY_REGISTERED,
        CELLPHONE_MISMATCH,
        USERNAME_UNAVAILABLE,
        UNKNOWN;

        /**
         * Delegates decoding of reason strings to EnumSerializer, passing UNKNOWN as its
         * defaultValue.
         */
        object RegistrationFailureReasonSerializer : EnumSerializer<RegistrationFailureReason>(
            enumType = RegistrationFailureReason::class,
            defaultValue = UNKNOWN
        )
    }
}
