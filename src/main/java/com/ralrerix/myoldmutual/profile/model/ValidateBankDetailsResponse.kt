/*
 * Holds a validity flag plus a list of validation messages.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateBankDetailsResponse(val isValid: Boolean, val validationMessages: List<String>)
