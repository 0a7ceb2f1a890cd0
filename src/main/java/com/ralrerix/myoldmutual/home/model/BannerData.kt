/*
 * Holds a banner's severity and text for kotlinx serialization, with Severity encoded through a
 * custom EnumSerializer that is given UNKNOWN.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable
data class BannerData(
    val severity: Severity,
    val text: String
) {
    @Serializable(with = Severity.SeveritySerializer::class)
    enum class Severity {
        WARNING,
        UNKNOWN;

        object SeveritySerializer : EnumSerializer<Severity>(Severity::class, Severity.UNKNOWN)
    }
}
