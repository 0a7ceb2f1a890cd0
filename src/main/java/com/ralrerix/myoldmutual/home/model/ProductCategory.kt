/*
 * Lists product categories, each with a numeric code that picks its icon through
 * ProductCategoryIcons. The code is checked there before the icon is loaded. Serialization goes
 * through EnumSerializer with UNSUPPORTED alongside the class, and the companion groups the two
 * no-rewards kinds.
 */
package com.ralrerix.myoldmutual.home.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.serialization.Serializable
import r.ProductCategoryIcons
import serializers.EnumSerializer

@Serializable(with = ProductCategory.ProductCategorySerializer::class)
enum class ProductCategory(val code: Int) {
    /**
     * Codes are not unique: BANK and NO_BANK both carry 4, as do the 5, 6 and 10 pairs, so a code
     * cannot be mapped back to one constant and each such pair gets the same icon.
     */
    UNSUPPORTED(1),
    BANK(4),
    FINANCIAL_ADVICE(5),
    INSURE(6),
    REWARDS(7),
    SAVE_AND_INVEST(10),
    /**
     * Declaration order, which ordinals follow, does not track codes: BORROW (8) comes after
     * SAVE_AND_INVEST (10).
     */
    BORROW(8),
    NO_BANK(4),
    NO_FINANCIAL_ADVICE(5),
    NO_INSURE(6),
    NO_REWARDS(11),
    NO_REWARDS_LIMITED(12),
    NO_SAVE_AND_INVEST(10),
    SOLUTIONS_FOR_YOU(9);

    /**
     * requireValid runs on the code before iconResId is resolved, and the result is nullable
     * because AppCompatResources.getDrawable returns Drawable?.
     */
    fun loadIcon(context: Context): Drawable? {
        ProductCategoryIcons.requireValid(code)
        return AppCompatResources.getDrawable(
            context,
            ProductCategoryIcons.iconResId(code)
        )
    }

    object ProductCategorySerializer :
        EnumSerializer<ProductCategory>(ProductCategory::class, UNSUPPORTED)

    companion object {
        /**
         * Holds exactly the two constants with codes 11 and 12, so both no-rewards kinds can be
         * matched together.
         */
        val noRewardsTypes = arrayOf(NO_REWARDS, NO_REWARDS_LIMITED)
    }
}
