/*
 * Serializable wrapper around a single deceased flag.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class DeceasedStatus(
    val isDeceased: Boolean
)
