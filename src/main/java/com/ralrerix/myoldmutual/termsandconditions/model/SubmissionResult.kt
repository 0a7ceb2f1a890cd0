package com.ralrerix.myoldmutual.termsandconditions.model

import retrofit2.Response

/**
 * The outcome of submitting a terms and conditions choice: accepted on a 2xx reply; otherwise the
 * SubmissionError the error body names, if any.
 */
class SubmissionResult(response: Response<*>) {

    val accepted: Boolean = response.isSuccessful

    val error: SubmissionError? = if (accepted) null else response.errorBody()?.string()?.let { body ->
        SubmissionError.values().firstOrNull { body.contains(it.name) }
    }

    override fun toString(): String = "SubmissionResult(accepted=$accepted, error=$error)"
}
