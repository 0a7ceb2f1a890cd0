/*
 * Serializable premium row: age range, cover amount, premium and product code.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class Rate(
    val ageRange: Range,
    val coverAmount: Int,
    val premium: Int,
    val productCode: String,
)
