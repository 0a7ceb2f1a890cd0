/*
 * Enumerates the componentType values that content classes such as TwoColumnTable and Video
 * report; the annotation makes the nested ComponentTypeSerializer, built with UNKNOWN, its
 * serializer.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = ComponentType.ComponentTypeSerializer::class)
enum class ComponentType {
    INFO_CARD,
    TWO_COLUMN_TABLE,
    ICON_CONTAINER,
    TEXT,
    ACCORDION,
    CALL_TO_ACTION,
    LOYALTY_INPUT_FIELD,
    VIDEO,
    IMAGE_CONTAINER,
    HORIZONTAL_SCROLL,
    UNKNOWN;
    object ComponentTypeSerializer : EnumSerializer<ComponentType>(ComponentType::class, UNKNOWN)
}
