/*
 * Two-value UBI status, serialized through EnumSerializer with UNKNOWN given alongside the class.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = UbiStatus.UbiStatusSerializer::class)
enum class UbiStatus {
    UNKNOWN,
    UBI;

    object UbiStatusSerializer : EnumSerializer<UbiStatus>(
        UbiStatus::class,
        UNKNOWN
    )
}
