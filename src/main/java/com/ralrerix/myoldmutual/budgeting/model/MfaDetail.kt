/*
 * Serializable description of one multi-factor step for a refresh request and account login. It
 * carries the provider, an optional input field, the dialog content and an MfaType.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class MfaDetail(
    val refreshRequestId: String,
    val accountLoginId: String,
    val serviceProvider: SimplifiedServiceProvider,
    val input: InputField?,
    val dialogContent: MfaDialogContent,
    val type: MfaType
) {
    @Serializable(with = MfaType.MfaTypeSerializer::class)
    enum class MfaType {
        INPUT,
        EXTERNAL,
        UNKNOWN;

        /**
         * Built with UNKNOWN as its second argument, the same pattern the LoginField enums use.
         */
        object MfaTypeSerializer : EnumSerializer<MfaType>(MfaType::class, UNKNOWN)
    }
}
