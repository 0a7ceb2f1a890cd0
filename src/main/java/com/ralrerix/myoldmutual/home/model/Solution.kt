/*
 * Models a solution card for the home screen, read through kotlinx serialization: a priority, a
 * product category, the card's text and an optional nested detail section. The secondary
 * constructor builds cards on the device with no detail section, and id and detail just read
 * priority and card. The query methods sort the card by category or look at how many sections and
 * cards its detail holds.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import app.common.orFalse

@Serializable
data class Solution(
    val priority: Int,
    val type: ProductCategory,
    val card: SolutionCardDetail,
    val detailSection: DetailSection? = null
) {
    /** A card built on the device (upsell and solutions-for-you cards); [id] orders it. */
    constructor(id: Int, type: ProductCategory, detail: SolutionCardDetail) :
        this(priority = id, type = type, card = detail)

    /** The position of the card on the home screen; cards are sorted by it. */
    val id: Int
        get() = priority

    val detail: SolutionCardDetail
        get() = card

    /**
     * True when there are two or more sections, or when the first section alone holds two or more
     * cards. One section with one card gives false, and so does a null detailSection or sections
     * list.
     */
    fun hasMultipleContracts(): Boolean {
        return detailSection?.sections?.let { sections ->
            sections.size > 1 || sections.firstOrNull()?.let { section -> section.cards.size > 1 } == true
        } == true
    }

    fun isDisplayOnlyType(): Boolean {
        val displayOnlyTypes = listOf(
            ProductCategory.SOLUTIONS_FOR_YOU,
            ProductCategory.NO_BANK,
            ProductCategory.NO_FINANCIAL_ADVICE,
            ProductCategory.NO_INSURE,
            ProductCategory.NO_REWARDS,
            ProductCategory.NO_REWARDS_LIMITED,
            ProductCategory.NO_SAVE_AND_INVEST
        )

        return type in displayOnlyTypes
    }

    fun allCardsPassCheck(): Boolean {
        return (
            detailSection?.sections?.any { section ->
                section.cards.any { sectionCard -> !sectionCard.passesCheck() }
            }
        ).orFalse()
    }

    /**
     * Only UNSUPPORTED and FINANCIAL_ADVICE match, so the display-only categories above return
     * false here.
     */
    fun isUnsupportedType(): Boolean {
        return this.type in listOf(ProductCategory.UNSUPPORTED, ProductCategory.FINANCIAL_ADVICE)
    }
}
