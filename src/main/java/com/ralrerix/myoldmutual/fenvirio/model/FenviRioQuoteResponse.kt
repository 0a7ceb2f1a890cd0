/*
 * Serializable quote result that holds only the quote number string.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class FenviRioQuoteResponse(
    val quoteNumber: String
)
