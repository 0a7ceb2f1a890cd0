/*
 * Holds the registration state of personal details, covering registered outcomes and per-field
 * validation failures, and decodes it through a custom enum serializer.
 */
package com.ralrerix.myoldmutual.registration.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class PersonalDetailsStatus(val state: State) {

    // Unrecognised values are decoded as UNKNOWN
    @Serializable(with = State.StateSerializer::class)
    enum class State {
        NOT_REGISTERED,
        ID_REGISTERED,
        CELLPHONE_REGISTERED,
        CELLPHONE_MISMATCH,
        INVALID_FIRST_NAME,
        INVALID_SURNAME,
        INVALID_ID_TYPE,
        INVALID_ID_NUMBER,
        INVALID_ISSUER,
        INVALID_GENDER,
        INVALID_DATE_OF_BIRTH,
        INVALID_CELLPHONE,
        /**
         * Removing or renaming UNKNOWN breaks StateSerializer, which names this constant as its
         * fallback.
         */
        UNKNOWN;

        object StateSerializer : EnumSerializer<State>(State::class, UNKNOWN)
    }
}
