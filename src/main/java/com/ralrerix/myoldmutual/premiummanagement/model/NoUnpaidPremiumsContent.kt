/*
 * Serializable holder of three required strings: a heading, primary text and secondary text.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class NoUnpaidPremiumsContent(
    val heading: String,
    val primaryContent: String,
    val secondaryContent: String
)
