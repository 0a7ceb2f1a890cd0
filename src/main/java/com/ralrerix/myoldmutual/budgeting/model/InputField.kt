/*
 * Serializable id, label and value triple; value is a var so it can be reassigned after creation.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

@Serializable
data class InputField(
    val id: String,
    val label: String,
    var value: String
)
