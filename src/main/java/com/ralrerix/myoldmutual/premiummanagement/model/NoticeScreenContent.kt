/*
 * Serializable pair of required strings, a heading and its content.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeScreenContent(
    val heading: String,
    val content: String
)
