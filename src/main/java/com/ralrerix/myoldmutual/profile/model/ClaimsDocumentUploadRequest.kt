/*
 * Batch of claims documents to upload, with a serviceRequestId that defaults to null.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsDocumentUploadRequest(
    val documents: List<ClaimsDocument>,
    val serviceRequestId: String? = null
)
