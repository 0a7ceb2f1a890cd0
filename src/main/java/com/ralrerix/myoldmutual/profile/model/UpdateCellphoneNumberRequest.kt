/*
 * Serializable payload of a cellphone number and one-time pin, with an OtpResponse that, unlike in
 * UpdateCellphoneNumberError, is required.
 */
package com.ralrerix.myoldmutual.profile.model

import com.ralrerix.core.authentication.model.OtpResponse
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellphoneNumberRequest(
    val cellphoneNumber: String,
    val oneTimePin: String,
    val otpResponse: OtpResponse
)
