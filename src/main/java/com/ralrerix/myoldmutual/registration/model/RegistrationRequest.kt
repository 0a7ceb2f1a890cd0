/*
 * Builds the serializable body of a registration call. It merges personal details, login
 * credentials, a session id and a one-time PIN into one flat object.
 */
package com.ralrerix.myoldmutual.registration.model

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRequest(
    val firstName: String,
    val lastName: String,
    val identityNumber: String,
    val identityType: IdType? = null,
    val countryOfIssue: String? = null,
    val gender: Gender? = null,
    @Contextual
    val dateOfBirth: LocalDate? = null,
    val contactNumber: String,
    val username: String,
    val password: String,
    @SerialName("sessionID")
    val sessionId: String,
    val oneTimePin: String,
) {
    /**
     * Copies each field from PersonalDetails and Credentials by name. The optional identity type,
     * country, gender and birth date keep whatever nulls the details hold.
     */
    constructor(
        oneTimePin: String,
        sessionId: String,
        details: PersonalDetails,
        credentials: Credentials
    ) :
            this(
                firstName = details.firstName,
                lastName = details.lastName,
                identityNumber = details.identityNumber,
                identityType = details.identityType,
                countryOfIssue = details.countryOfIssue,
                gender = details.gender,
                dateOfBirth = details.dateOfBirth,
                contactNumber = details.contactNumber,
                username = credentials.username,
                password = credentials.password,
                sessionId = sessionId,
                oneTimePin = oneTimePin,
            )
}
