/*
 * Lists the kinds of insurance claim, each with a display label, and serializes them through the
 * shared EnumSerializer instead of the plugin default.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(ClaimType.ClaimTypeSerializer::class)
enum class ClaimType(val description: String) {
    HOMECONTENT("Home contents"),
    BUILDINGS("Buildings"),
    PERSONAL("All Risks | Fine arts and valuables"),
    MOTOR("Motor Vehicle"),
    TRAILER("Trailer / Caravan"),
    COMPUTER("Personal Computers"),
    MOTORCYCLE("Motorcycle"),
    LIABILITY("Personal Liability"),
    EXTENDED("Extended Personal Liability"),
    IDENTITY("Identity Theft"),
    /**
     * UNKNOWN has an empty label and is the value this enum hands to its serializer below.
     */
    UNKNOWN(""),
    ;

    object ClaimTypeSerializer : EnumSerializer<ClaimType>(ClaimType::class, UNKNOWN)
}
