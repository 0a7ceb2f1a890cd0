/*
 * Display kinds (banner, dialog, unknown), serialized through EnumSerializer with UNKNOWN as the
 * default entry it is built with.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = DisplayType.DisplayTypeSerializer::class)
enum class DisplayType{
    BANNER,
    DIALOG,
    UNKNOWN;

    object DisplayTypeSerializer : EnumSerializer<DisplayType>(DisplayType::class, UNKNOWN)
}
