/*
 * Carries a solution name and an entry id as a serializable pair of strings.
 */
package com.ralrerix.myoldmutual.rewards.model.promotions

import kotlinx.serialization.Serializable

@Serializable
data class SolutionForYouInfo(
    val solutionName: String,
    val solutionEntryId: String
)
