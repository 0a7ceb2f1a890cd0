/*
 * Serializable pairing of a goal status with a goal count.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.serialization.Serializable

@Serializable
data class ActiveGoalSummary(
    val status: GoalStatus,
    val goalCount: Int,
)
