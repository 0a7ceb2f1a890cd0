/*
 * Pairs a value range with the slider step size used inside it.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class StepRange(
    val range: Range,
    val stepSize: Float
)
