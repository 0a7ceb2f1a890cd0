/*
 * Serializable success-screen text, with header and content each held as a list of strings.
 */
package com.ralrerix.myoldmutual.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsSuccessScreenData(
    val header: List<String>,
    val content: List<String>,
)
