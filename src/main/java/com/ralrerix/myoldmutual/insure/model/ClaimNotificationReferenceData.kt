/*
 * Groups display strings for the info, image, damage and success screens with claim types, a
 * product tier and a policy number in one serializable record.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

/**
 * Only subClaimTypes and policyItems have defaults, so input missing those keys decodes to null,
 * while a missing required field fails decoding.
 */
@Serializable
data class ClaimNotificationReferenceData(
    val infoText: String,
    val imageScreenText: String,
    val damageTextMotor: String,
    val damageTextNonMotor: String,
    val damageTextWindscreen: String,
    val successScreenHeaderText: String,
    val successScreenContentText: String,
    val successScreenFooterText: String,
    val claimTypes: List<ClaimType>,
    val productType: ProductTier,
    val policyNumber: String,
    val subClaimTypes: List<SubClaimType>? = null,
    val policyItems: List<PolicyItem>? = null,
)
