/*
 * Serializable claim sub-category whose parent claim type is plain text, not ClaimType.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

@Serializable
data class SubClaimType(
    val claimType: String,
    val description: String,
    val subClaimTypeCode: String,
)
