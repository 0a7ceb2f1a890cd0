/*
 * Serializable model of one rewards benefit, holding its type, display text, image link and
 * sectioned detail.
 */
package com.ralrerix.myoldmutual.rewards.model.landing

import kotlinx.serialization.Serializable

@Serializable
data class Benefit(
    val id: String,
    val type: BenefitType,
    val name: String,
    val description: String,
    val summary: String,
    val imageUrl: String,
    val information: List<Section>
)
