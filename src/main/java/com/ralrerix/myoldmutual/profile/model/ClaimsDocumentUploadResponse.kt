/*
 * Upload result listing the DocumentType of each failed upload, plus an optional serviceRequestId.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsDocumentUploadResponse(
    val failedUploads: List<DocumentType>,
    val serviceRequestId: String? = null
)
