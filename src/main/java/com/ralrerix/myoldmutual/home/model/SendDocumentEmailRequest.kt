/*
 * Request body that names the documents to email, the address and the policy number, serialized
 * with kotlinx.serialization.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

@Serializable
data class SendDocumentEmailRequest(
    val documents: Array<SendEmailRequestDocument>,
    val emailAddress: String,
    val policyNumber: Int,
    val emailChange: Boolean?
)
