/*
 * Serializable reply that carries a single policy number string.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class FenviRioApplicationResponse(
    val policyNumber: String,
)
