/*
 * Serializable enum of three submission error values for use in kotlinx serialization payloads.
 */
package com.ralrerix.myoldmutual.termsandconditions.model

import kotlinx.serialization.Serializable

@Serializable
enum class SubmissionError {
    TRY_AGAIN,
    REJECTED,
    ALREADY_ACCEPTED
}
