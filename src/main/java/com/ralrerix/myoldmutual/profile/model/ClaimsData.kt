package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

/**
 * What a funeral claim on a contract starts from: the policy, the lives it covers, the reference
 * lists for the forms and the screens' content.
 */
@Serializable
data class ClaimsData(
    val policyData: ClaimsPolicyData,
    val coveredLives: List<LifeCovered>,
    val referenceData: ClaimsReferenceData,
    val screenContent: ClaimsScreenContent
)
