/*
 * Serializable type that holds a single required message string.
 */
package com.ralrerix.myoldmutual.contactus.model.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackResponse(
    val message: String
)
