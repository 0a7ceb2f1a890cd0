/*
 * Maps a product category code to its icon. requireValid throws IllegalArgumentException outside 1
 * to 12, while iconResId checks nothing.
 */
package r

import androidx.annotation.DrawableRes
import com.ralrerix.myoldmutual.R

/**
 * Maps a product category code (see ProductCategory) to its solution icon.
 */
object ProductCategoryIcons {

    fun requireValid(code: Int) {
        require(code in 1..12) { "Unknown product category code $code" }
    }

    /**
     * Codes 1 to 3 and any unknown code, e.g. 2 or 99, fall through to the unsupported icon.
     */
    @DrawableRes
    fun iconResId(code: Int): Int = when (code) {
        4 -> R.drawable.ic_solution_bank
        5 -> R.drawable.ic_solution_financial_advice
        6 -> R.drawable.ic_solution_insure
        7, 11, 12 -> R.drawable.ic_solution_rewards
        8 -> R.drawable.ic_solution_borrow
        9 -> R.drawable.ic_solution_solutions_for_you
        10 -> R.drawable.ic_solution_save_and_invest
        else -> R.drawable.ic_solution_unsupported
    }
}
