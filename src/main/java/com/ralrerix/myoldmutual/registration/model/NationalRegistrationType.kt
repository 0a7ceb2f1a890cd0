package com.ralrerix.myoldmutual.registration.model

import kotlinx.serialization.Serializable

/**
 * Model class for national registration type.
 *
 * @property countryCode Code of the country.
 * @property countryName Name of the country.
 */
@Serializable
data class NationalRegistrationType(
    val countryCode: String,
    val countryName: String
)
