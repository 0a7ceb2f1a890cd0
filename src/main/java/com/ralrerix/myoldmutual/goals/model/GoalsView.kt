/*
 * Bundles overview, tip cards, adviser section and two modals into one serializable value;
 * isCachedCopy defaults to false.
 */
package com.ralrerix.myoldmutual.goals.model

import kotlinx.serialization.Serializable

@Serializable
data class GoalsView(
    val overviewSection: OverviewSection,
    val tipsAndInsightsCards: List<TipsAndInsightsCard>,
    val adviserSection: AdviserSection,
    val isCachedCopy: Boolean = false,
    val landingModal: GoalsLandingModal,
    val welcomeModal: GoalsWelcomeModal,
)
