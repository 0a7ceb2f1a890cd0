/*
 * Serializable payload for one claims document, carrying its name, content string and
 * DocumentType.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, data uses the key "file" and documentType uses "documentClassification".
 */
@Serializable
data class ClaimsDocument(
    val documentName: String,
    @SerialName("file")
    val data: String,
    @SerialName("documentClassification")
    val documentType: DocumentType
)
