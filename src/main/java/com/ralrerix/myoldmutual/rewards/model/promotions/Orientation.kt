/*
 * Lists three layout orientations plus UNKNOWN; the annotation makes the nested
 * LayoutModeSerializer, built with UNKNOWN, their serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = Orientation.LayoutModeSerializer::class)
enum class Orientation {
    ROWS,
    COLUMNS,
    STACKED,
    UNKNOWN;
    object LayoutModeSerializer : EnumSerializer<Orientation>(Orientation::class, UNKNOWN)
}
