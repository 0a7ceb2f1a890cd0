package com.ralrerix.myoldmutual.nudge.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

/**
 * The kind of nudge card the home overview shows for a personalised solution. Unknown names
 * decode to UNKNOWN, which is never shown.
 */
@Serializable(with = NudgeType.NudgeTypeSerializer::class)
enum class NudgeType {
    UNKNOWN,
    BUDGETING,
    NO_PRODUCTS,
    INSIGHTS,
    OMI;

    object NudgeTypeSerializer : EnumSerializer<NudgeType>(NudgeType::class, UNKNOWN)
}
