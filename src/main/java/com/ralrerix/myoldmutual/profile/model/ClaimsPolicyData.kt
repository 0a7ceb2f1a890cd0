/*
 * Serializable policy number and owner; both have no default, so decoding needs both keys.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsPolicyData(
    val policyNumber: String,
    val policyOwner: String
)
