/*
 * Serializable feedback section holding a title and a list of reason strings.
 */
package com.ralrerix.myoldmutual.contactus.model

import kotlinx.serialization.Serializable

@Serializable
data class SendFeedbackSection(
    val title: String,
    val reasons: List<String>
)
