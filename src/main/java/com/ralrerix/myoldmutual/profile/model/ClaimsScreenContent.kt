/*
 * Serializable pair of the death-status and success-screen data for claims.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsScreenContent(
    val claimsDeathStatusData: ClaimsDeathStatusData,
    val successScreenData: ClaimsSuccessScreenData,
)
