/*
 * Serializable grouping of Document entries under a year, which is kept as a string.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentSection(
    val year: String,
    val documents: List<Document>
)
