/*
 * Serializable post-authentication payload bundling the customer, offers, and terms and goals
 * flags with optional rewards and a personalized solution.
 */
package com.ralrerix.myoldmutual.customer.model

import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution
import kotlinx.serialization.Serializable

/**
 * rewards, solutionForYou and showWhatsNew have defaults, so JSON may omit them; every other field
 * must be present to decode.
 */
@Serializable
data class PostAuthInfoResponse(
    val customer: Customer,
    val rewards: RewardsInfo? = null,
    val offers: List<OfferedSolution>,
    val solutionForYou: PersonalizedSolution? = null,
    val hasAcceptedTermsAndConditions: Boolean,
    val hasGoals: Boolean,
    val showWhatsNew: Boolean = false,
)
