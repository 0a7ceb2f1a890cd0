/*
 * Serializable heading and body text pair for a documents section.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentsData(
    val heading: String,
    val body: String
)
