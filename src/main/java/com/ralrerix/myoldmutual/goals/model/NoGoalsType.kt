/*
 * Lists the empty-goals cases, each with a numeric code and a description string; every case uses
 * the default goals icon.
 */
package com.ralrerix.myoldmutual.goals.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R

@kotlinx.serialization.Serializable
enum class NoGoalsType(val code: Int, @StringRes val descriptionRes: Int, @DrawableRes val iconRes: Int = R.drawable.ic_nav_goals) {
    PROTECTION(13, R.string.noGoals_protection_description),
    FUTURE(14, R.string.noGoals_future_description),
    MONEY(15, R.string.noGoals_money_description);

    /**
     * Yields the string resource id, not resolved text.
     */
    val description: Int get() = descriptionRes
}
