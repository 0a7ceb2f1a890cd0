/*
 * Serializable text for the title, subtext and buttons of an Mfa dialog.
 */
package com.ralrerix.myoldmutual.budgeting.model

import kotlinx.serialization.Serializable

/**
 * The secondary button text is nullable, unlike the other three fields.
 */
@Serializable
data class MfaDialogContent(
    val title: String,
    val subtext: String,
    val primaryButtonText: String,
    val secondaryButtonText: String?
)
