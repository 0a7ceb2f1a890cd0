/*
 * Reply to a forgot-password request; reason is null when the JSON does not send one.
 */
package com.ralrerix.core.authentication.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class ForgotPasswordResponse(
    val reason: Reason? = null
) {
    @Serializable(with = Reason.ReasonSerializer::class)
    enum class Reason {
        NO_MATCHING_PROFILE,
        SMS_ERROR,
        UNKNOWN;

        /**
         * Decodes Reason through EnumSerializer, passing it the enum class and UNKNOWN.
         */
        object ReasonSerializer : EnumSerializer<Reason>(Reason::class, Reason.UNKNOWN)
    }
}
