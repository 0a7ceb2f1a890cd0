/*
 * Serializable record holding a name, phone number, details entry id and an optional journey
 * outcome.
 */
package com.ralrerix.myoldmutual.renmelix.model

import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome as Journey
import kotlinx.serialization.Serializable

/**
 * Payloads with no journey field decode with journey set to null.
 */
@Serializable
data class RenmeLix(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val detailsEntryId: String,
    val journey: Journey? = null
)
