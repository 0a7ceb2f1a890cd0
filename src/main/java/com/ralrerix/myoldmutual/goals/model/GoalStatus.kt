/*
 * Maps each goal status to a title, a description and a colour resource, and resolves the colour
 * and title against a given Context.
 */
package com.ralrerix.myoldmutual.goals.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ralrerix.myoldmutual.R

enum class GoalStatus(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int, @ColorRes val colorRes: Int) {
    ON_TRACK(R.string.goalStatus_onTrack_title, R.string.goalStatus_onTrack_description, R.color.green_fresh),

    SLIGHTLY_BEHIND(
        R.string.goalStatus_slightlyBehind_title,
        R.string.goalStatus_slightlyBehind_description,
        R.color.naartjie
    ),

    NOT_ON_TRACK(R.string.goalStatus_notOnTrack_title, R.string.goalStatus_notOnTrack_description, R.color.red);

    /**
     * Returns a packed ARGB colour int, not the resource id held in colorRes.
     */
    fun resolveColor(context: Context) = ContextCompat.getColor(context, colorRes)
    fun resolveTitle(context: Context): String = context.getString(titleRes)

    /**
     * getColor and getLabel delegate to resolveColor and resolveTitle, so each pair gives the same
     * result.
     */
    fun getColor(context: Context) = resolveColor(context)

    fun getLabel(context: Context) = resolveTitle(context)
}
