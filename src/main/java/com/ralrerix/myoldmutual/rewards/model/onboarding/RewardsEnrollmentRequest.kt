/*
 * Serializable enrollment payload carrying promoter and promotion codes, an email address, terms
 * acceptance and four separate consent flags.
 */
package com.ralrerix.myoldmutual.rewards.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class RewardsEnrollmentRequest(
    val promoterCustomerNo: String,
    val promotionCode: String,
    val emailAddress: String,
    val termsAndConditions: Boolean,
    val allowSms: Boolean,
    val allowEmail: Boolean,
    val allowInfo: Boolean,
    val allowAdverts: Boolean
)
