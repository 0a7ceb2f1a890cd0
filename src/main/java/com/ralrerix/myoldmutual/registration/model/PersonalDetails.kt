package com.ralrerix.myoldmutual.registration.model

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents personal details.
 *
 * @property firstName First name.
 * @property lastName Last name.
 * @property identityNumber ID number.
 * @property identityType Type of identification.
 * @property countryOfIssue Country the ID was issued in.
 * @property gender Gender of the user.
 * @property dateOfBirth Date of birth of the user.
 * @property contactNumber Contact number of the user.
 */
@Serializable
data class PersonalDetails(
    val firstName: String,
    val lastName: String,
    val identityNumber: String,
    val identityType: IdType? = null,
    val countryOfIssue: String? = null,
    val gender: Gender? = null,
    @Contextual val dateOfBirth: LocalDate? = null,
    val contactNumber: String
)
