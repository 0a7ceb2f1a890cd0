/*
 * Serializable error content to show: a display type and a required message, plus an optional
 * title and optional button texts.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetails(
    val displayType: DisplayType,
    val title: String?,
    val message: String,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
)
