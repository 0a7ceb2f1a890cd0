/*
 * Serializable heading and body text describing the implications of a choice.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class Implications(
    val heading: String,
    val body: String
)
