/*
 * Serializable result of a credentials check. It holds separate username and password states, an
 * overall validity flag and optional one-time-pin data. Each state enum has its own
 * EnumSerializer.
 */
package com.ralrerix.myoldmutual.registration.model

import com.ralrerix.core.authentication.model.OtpResponse
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class CredentialsStatus(
    val usernameState: UsernameState,

    val passwordState: PasswordState,

    val isValid: Boolean,

    val otpResponse: OtpResponse? = null,
    val debugOneTimePin: String? = null,
) {
    @Serializable(with = UsernameState.UsernameStateSerializer::class)
    enum class UsernameState {
        VALID,
        INVALID,
        ALREADY_EXISTS;

        /**
         * Passes INVALID to EnumSerializer as its default value for this enum.
         */
        internal object UsernameStateSerializer : EnumSerializer<UsernameState>(UsernameState::class, INVALID)
    }

    @Serializable(with = PasswordState.PasswordStateSerializer::class)
    enum class PasswordState {
        VALID,
        INVALID;

        /**
         * PasswordState is set up the same way, with INVALID as its default value.
         */
        internal object PasswordStateSerializer : EnumSerializer<PasswordState>(PasswordState::class, INVALID)
    }
}
