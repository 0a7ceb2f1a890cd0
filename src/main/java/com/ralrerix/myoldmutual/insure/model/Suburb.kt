/*
 * Serializable suburb, pairing a display description with its identifier string.
 */
package com.ralrerix.myoldmutual.insure.model

import kotlinx.serialization.Serializable

@Serializable
data class Suburb(
    val description: String,
    val suburbId: String,
)
