/*
 * Serializable body that pairs a claims request with its service request id.
 */
package com.ralrerix.myoldmutual.claims.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsSubmitRequest(
    val claimsRequest: ClaimsRequest,
    val serviceRequestId: String
)
