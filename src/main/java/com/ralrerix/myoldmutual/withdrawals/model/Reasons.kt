/*
 * Holds a heading and two lists of reason strings, encoded and decoded through kotlinx
 * serialization.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class Reasons(
    val heading: String,
    val reasonsForTakingPolicy: List<String>,
    val reasonsForPerformingTransaction: List<String>,
)
