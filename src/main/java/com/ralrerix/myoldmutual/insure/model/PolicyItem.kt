/*
 * Serializable record tying one insured object number to its claim type.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

@Serializable
data class PolicyItem(
    val claimType: ClaimType,
    val description: String,
    val objectNumber: String,
)
