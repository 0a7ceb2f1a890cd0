/*
 * Shows goal details as three text slots bound through bindTextView, each paired with its own
 * visibility listener. A button container appears only while a click listener is set. Extra views
 * can be appended below the existing content through the companion addViews, which the instance
 * overload calls.
 */
package com.ralrerix.myoldmutual.goals.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalDetailsCardBinding
import app.listeners.CardMargins
import app.textbinding.bindTextView
import app.goals.ui2.TextVisibilityListenerC as FooterVisibilityListener
import app.goals.ui2.TextVisibilityListener as HeadingVisibilityListener
import app.goals.ui2.TextVisibilityListenerB as SubheadingVisibilityListener

/**
 * Displays goal details with a heading, subheading, footer and an optional button
 */
class GoalDetailsCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : MaterialCardView(context, attr) {

    private val binding: ViewGoalDetailsCardBinding by viewBinding()

    /**
     * The getter reads back the heading's current text colour, so it reflects the last value set
     * or the layout's default.
     */
    var headingTextColor: Int
        set(value) {
            binding.heading.setTextColor(value)
        }
        get() = binding.heading.currentTextColor

    private val headingProperty =
        bindTextView(this, R.id.heading, HeadingVisibilityListener)
    private val subheadingProperty =
        bindTextView(this, R.id.subheading, SubheadingVisibilityListener)
    private val footerProperty =
        bindTextView(this, R.id.footer, FooterVisibilityListener)

    var headingText by headingProperty

    var subheadingText by subheadingProperty

    var footerText by footerProperty

    /**
     * Set a listener for the card button
     */
    fun setButtonOnClickListener(click: OnClickListener?) {
        binding.buttonContainer.setOnClickListener(click)
        // Passing null both clears the listener and hides the button container.
        binding.buttonContainer.isVisible = click != null
    }

    fun addViews(content: List<View>) = addViews(this, content, CardMargins(), Gravity.NO_GRAVITY)

    init {
        // Elevation comes from a shared dimension, and the corners are square.
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
        radius = 0f
    }

    companion object {
        /**
         * Helper method for adding more views to the existing content
         */
        @JvmStatic
        fun addViews(
            card: GoalDetailsCardView,
            content: List<View>,
            margins: CardMargins,
            gravity: Int
        ) {
            if (content.isEmpty()) {
                return
            }

            // Views are appended to cardContent in list order after any existing children. addView
            // throws if a child already has a parent, so each view must be detached first.
            for (child in content) {
                card.binding.cardContent.addView(child)
            }
        }
    }
}
