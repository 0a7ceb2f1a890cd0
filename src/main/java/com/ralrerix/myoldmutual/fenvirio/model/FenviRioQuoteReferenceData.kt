/*
 * Serializable pairing of a plan list with one replacement policy content object.
 */
package com.ralrerix.myoldmutual.fenvirio.model

import kotlinx.serialization.Serializable

@Serializable
data class FenviRioQuoteReferenceData(
    val plans: List<Plan>,
    val replacementPolicyContent: ReplacementPolicyContent,
)
