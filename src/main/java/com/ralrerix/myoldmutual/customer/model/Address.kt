/*
 * Serializable postal address whose lines and postal code join into one comma-separated display
 * string.
 */
package com.ralrerix.myoldmutual.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
	val addressLines: List<String>,
	val postalCode: String,
	val countryCode: String
) {

	fun formatAddressLines(): String = (addressLines + postalCode).joinToString()
}
