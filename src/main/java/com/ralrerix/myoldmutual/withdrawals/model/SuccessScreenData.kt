/*
 * Carries header and content lines as string lists for kotlinx serialization.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import kotlinx.serialization.Serializable

@Serializable
data class SuccessScreenData(
    val header: List<String>,
    val content: List<String>
)
