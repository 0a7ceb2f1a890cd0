package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

/**
 * The note shown when the deceased-status check finds the person alive.
 */
@Serializable
data class ClaimsDeathStatusData(
    val title: String,
    val body: String
)
