package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable
import util.orFalse

@Serializable
data class Solution(
    val priority: Int,
    val type: ProductCategory,
    val card: SolutionCardDetail,
    val detailSection: DetailSection? = null
) {
    /**
     * True when there are two or more sections, or one section holding two or more cards. A
     * missing detailSection or sections list gives false.
     */
    fun hasMultipleContracts(): Boolean {
        return detailSection?.sections?.let { t ->
            t.size > 1 || t.firstOrNull()?.let { s -> s.cards.size > 1 } == true
        } == true
    }

    /**
     * Exact membership test on type. Any category outside this list, UNSUPPORTED included, returns
     * false.
     */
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
        return orFalse(
            detailSection?.sections?.any { section ->
                section.cards.any { c -> !c.passesCheck() }
            }
        )
    }

    fun isUnsupportedType(): Boolean {
        return this.type in listOf(ProductCategory.UNSUPPORTED, ProductCategory.FINANCIAL_ADVICE)
    }
}
