/*
 * Serializable heading and body text for the success screen.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class SuccessScreenContent(
    val heading: String,
    val primaryContent: String
)
