/*
 * Request body carrying one product's optional documents for upload, plus nullable system and
 * service request ids.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentUploadRequest(
    val systemId: String?,
    val productId: String,
    val proofOfGuardianship: UploadDocument?,
    val bankStatement: UploadDocument?,
    val cessionLetter: UploadDocument?,
    val serviceRequestId: String? = null
)
