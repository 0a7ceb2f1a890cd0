/*
 * Holds a serializable cover amount range and its slider step configuration.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class CoverAmountOptions(
    val min: Int,
    val max: Int,
    val sliderStepConfiguration: SliderStepConfiguration
)
