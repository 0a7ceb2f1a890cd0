/*
 * Serializable pair of required strings: a code and its description.
 */
package com.ralrerix.myoldmutual.premiummanagement.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOption(
    val code: String,
    val description: String
)
