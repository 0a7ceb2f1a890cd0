/*
 * Serializable request carrying an applicant's identity, contact, employment and wage details plus
 * two consent flags; employmentType and wageFrequency are plain strings.
 */
package com.ralrerix.myoldmutual.renmelix.model.omf

import kotlinx.serialization.Serializable

@Serializable
data class OmfRenmeLixRequest(
    val source: String,
    val firstName: String,
    val lastName: String,
    val idNumber: String,
    val phoneNumber: String,
    val employmentType: String,
    val wageFrequency: String,
    val receivePaySlip: Boolean,
    val creditCheckConsentProvided: Boolean,
    val personalInformationConsentProvided: Boolean
)
