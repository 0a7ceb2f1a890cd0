/*
 * Serializable offer entry whose key maps to the JSON field solutionsJustForYouOfferKey instead of
 * its property name.
 */
package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferedSolution(
    @SerialName("solutionsJustForYouOfferKey")
    val personalizedSolutionKey: String,
    val precedence: String,
    val offerClass: SurveyCategory,
)
