/*
 * Serializable wrapper holding a list of StepRange entries.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class SliderStepConfiguration(
    val stepRanges: List<StepRange>
)
