/*
 * Serializable plan entry combining priority, age range, plan type, name and cover options.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PlanDetails(
    val priority: Int,
    val ageRange: Range,
    val planType: CoverageLimit,
    val planName: String,
    val coverOptions: List<CoverOption>,
    @Transient var isEnabled: Boolean = true
)
