/*
 * Serializable contact payload of operating hours and contact details, with a description that
 * defaults to null when missing.
 */
package com.ralrerix.myoldmutual.contactus.model

import kotlinx.serialization.Serializable

@Serializable
data class MfaContactUs(
    val operatingHours: List<OperatingHoursEntry>,
    val contactDetails: List<ContactDetailEntry>,
    val description: String? = null
)
