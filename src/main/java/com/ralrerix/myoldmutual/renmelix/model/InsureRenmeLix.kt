/*
 * Holds a serializable insurance request made of the applicant's identity and contact details,
 * optional notes, and attached files stored as name and data strings.
 */
package com.ralrerix.myoldmutual.renmelix.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reason property maps to the JSON key freeText, while product and attachments take their
 * defaults when missing from decoded input.
 */
@Serializable
data class InsureRenmeLix(
    val idNumber: String,
    val name: String,
    val surname: String,
    val telephoneNumber: String,
    val emailAddress: String?,
    val bestTimeToCall: String?,
    @SerialName("freeText")
    val reason: String?,
    val insuranceType: String?,
    val product: String = "Insurance",
    val attachments: List<Attachment> = emptyList()
) {
    @Serializable
    data class Attachment(
        val data: String,
        val name: String
    )
}
