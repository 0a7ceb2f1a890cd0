/*
 * Serializable request body holding the ID number of a deceased person.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class DeceasedStatusRequest(
    val deceasedIdNumber: String
)
