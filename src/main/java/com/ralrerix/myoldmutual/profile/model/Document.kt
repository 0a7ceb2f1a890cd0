/*
 * Serializable metadata for one document, including when it was created.
 */
package com.ralrerix.myoldmutual.profile.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs a registered contextual LocalDateTime serializer, and the date is read from the
 * JSON key createDate.
 */
@Serializable
data class Document(
    val id: String,
    val name: String,
    val description: String,
    @SerialName("createDate") @Contextual val creationDate: LocalDateTime
)
