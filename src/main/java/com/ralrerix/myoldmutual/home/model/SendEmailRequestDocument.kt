/*
 * Pairs one document name with its SendEmailRequestParameters, forming one entry of a documents
 * array.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

@Serializable
data class SendEmailRequestDocument(
    val documentName: String,
    val parameters: SendEmailRequestParameters
) {

}
