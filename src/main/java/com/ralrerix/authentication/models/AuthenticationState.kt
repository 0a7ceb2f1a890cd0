/*
 * Enumerates the authentication steps and outcomes; it is encoded and decoded through its own
 * serializer object rather than the plugin's default enum handling.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = AuthenticationState.AuthenticationStateSerializer::class)
enum class AuthenticationState {
    INITIAL,
    USERNAME_PASSWORD_REQUIRED,
    AUTHENTICATION_REQUIRED,
    MFA_SETUP_REQUIRED,
    DEVICE_PAIRING_METHOD_REQUIRED,
    MOBILE_ACTIVATION_REQUIRED,
    DEVICE_SELECTION_REQUIRED,
    MOBILE_PAIRING_REQUIRED,
    PUSH_CONFIRMATION_WAITING,
    PUSH_CONFIRMATION_REJECTED,
    PUSH_CONFIRMATION_TIMED_OUT,
    COMPLETED,
    FAILED,
    ERROR,
    UNKNOWN;

    /**
     * Hands the shared EnumSerializer this enum's class plus UNKNOWN, the constant chosen for it.
     */
    object AuthenticationStateSerializer : EnumSerializer<AuthenticationState>(AuthenticationState::class, UNKNOWN)
}
