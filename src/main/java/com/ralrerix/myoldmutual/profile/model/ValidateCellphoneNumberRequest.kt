/*
 * Wraps a single cellphone number string as a serializable validation request.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateCellphoneNumberRequest(val cellphoneNumber: String)
