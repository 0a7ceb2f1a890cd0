/*
 * Names the two authentication versions; every serialized field of this type goes through the
 * nested object built on EnumSerializer.
 */
package com.ralrerix.authentication.models

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = AuthenticationVersion.AuthenticationVersionSerializer::class)
enum class AuthenticationVersion {
    VERSION_1,
    VERSION_2;

    object AuthenticationVersionSerializer : EnumSerializer<AuthenticationVersion>(AuthenticationVersion::class, VERSION_2)
}
