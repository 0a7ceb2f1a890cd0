/*
 * Serializable model holding the list of personalised solution cards shown on the home view.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeViewPersonalisation(
    val personalisedSolutionCards: List<PersonalisedSolutionCard>,
) {
    /**
     * Each card carries an image URL, title and description.
     */
    @Serializable
    data class PersonalisedSolutionCard(
        val backgroundImageUrl: String,
        val cardTitle: String,
        val description: String,
    )
}
