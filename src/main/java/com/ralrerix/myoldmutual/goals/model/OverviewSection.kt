/*
 * Serializable model that bundles the active goal summaries with the goal cards.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.serialization.Serializable

@Serializable
data class OverviewSection(
    val activeGoals: List<ActiveGoalSummary>,
    val cards: List<GoalCard>
)
