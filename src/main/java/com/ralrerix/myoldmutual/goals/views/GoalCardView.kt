/*
 * Shows one goal as a card. Assigning cardData copies the goal's title, first line, status text,
 * bucket icon and status colour into the bound views and installs a click listener. The loading
 * flag swaps a shimmer placeholder for the content and turns clickability off. The init block
 * starts every card loading with no data, and setting cardData does not change loading, so a
 * caller sets loading to false to reveal the content.
 */
package com.ralrerix.myoldmutual.goals.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalCardBinding
import com.ralrerix.myoldmutual.goals.model.GoalCard
import app.fragment.ext.setEndPaddingIfTruncated
import app.listeners.ScreenClickListener

class GoalCardView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet
) : MaterialCardView(context, attr) {

    private val binding: ViewGoalCardBinding by viewBinding()

    private fun setAccentColor(@ColorInt color: Int) {
        binding.accentLine.setBackgroundColor(color)
    }

    private fun setGoalTitle(goalTitle: String?) {
        binding.goalCardTitle.text = goalTitle

        // Truncation can only be measured once the title has a laid-out width; while a layout is
        // still pending, the padding check waits for the next layout pass instead of reading stale
        // bounds.
        if (ViewCompat.isLaidOut(binding.goalCardTitle) && !binding.goalCardTitle.isLayoutRequested) {
            binding.goalCardTitle.setEndPaddingIfTruncated(R.dimen.margin_small)
        } else {
            binding.goalCardTitle.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // Removing the listener first makes it run only once, so repeated title
                    // updates do not pile up listeners that re-run the check on every later
                    // layout.
                    v.removeOnLayoutChangeListener(this)
                    binding.goalCardTitle.setEndPaddingIfTruncated(R.dimen.margin_small)
                }
            })
        }
    }

    private fun setDescriptionLineOne(description: String?) {
        binding.descriptionLineOne.text = description
    }

    private fun setDescriptionLineTwo(description: String?) {
        binding.descriptionLineTwo.text = description
    }

    private fun setIcon(icon: Drawable?) {
        binding.cardIcon.setImageDrawable(icon)
    }

    var cardData: GoalCard? = null
        set(data) {
            // A null value is stored, but the views keep whatever the previous data put there.
            field = data
            data?.run {
                setGoalTitle(title)
                setDescriptionLineOne(lineOne)
                // With no status, the second line falls back to the view-more string, and the
                // accent below falls back to light grey in the same way.
                setDescriptionLineTwo(
                        status?.resolveTitle(context)
                                ?: context.getString(R.string.goalsCard_viewMore)
                )
                setIcon(AppCompatResources.getDrawable(context, bucket.iconRes))
                setAccentColor(
                        status?.resolveColor(context)
                                ?: ContextCompat.getColor(context, R.color.grey_light)
                )
                // Each assignment installs a new listener wrapping this view, replacing the
                // previous one.
                setOnClickListener(
                        ScreenClickListener(this@GoalCardView)
                )
            }
        }

    var loading = false
        set(loading) {
            field = loading

            binding.run {
                // isInvisible keeps the hidden view's layout space, so the card keeps its size
                // while switching between shimmer and content.
                shimmers.isInvisible = !loading
                content.isInvisible = loading
            }

            isClickable = !loading
            isFocusable = !loading
        }

    init {
        isClickable = true
        isFocusable = true

        radius = 0F
        cardData = null
        loading = true
    }
}
