/*
 * Serializable card data holding a name, image URL, description and details entry id.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class UpsellCard(
    val name: String,
    val imageUrl: String,
    val description: String,
    val detailsEntryId: String
)
