/*
 * Serializable value pairing a calling code with a country code and name.
 */
package com.ralrerix.myoldmutual.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryPhoneCode(
    val callingCode: String,
    val countryCode: String,
    val countryName: String,
)
