/*
 * Serializable option pairing display text with a day count.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

/**
 * days is nullable, so an option may carry no count.
 */
@Serializable
data class ReminderOption(
    val text: String,
    val days: Long?
)
