/*
 * Serializable parameters for a send-email request: attention is required, and each other field is
 * an optional string defaulting to null.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

@Serializable
data class SendEmailRequestParameters(
    val attention: String,
    val country: String? = null,
    val effectiveDate: String? = null,
    val letterReference: String? = null,
    val objectNumber: String? = null,
    val periodFrom: String? = null,
    val periodTo: String? = null
)
