/*
 * A card that shows a primary description and value, plus an optional secondary pair, with a
 * gradient separator between them. The init block fills all four texts and both separator colours
 * from the XML attributes when the view is inflated. The secondaryDescription property is wired
 * through its binding delegate to updateSecondaryLayout. That method shows or hides the secondary
 * group and widens or removes the separator's side margins to match.
 */
package com.ralrerix.myoldmutual.fenvirio.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMoneyCardBinding
import app.textbinding.bindTextView
import app.textbinding.bindTextViewOnChange

class MoneyCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding by viewBinding(ViewMoneyCardBinding::class)

    var primaryDescription by bindTextView(R.id.primaryDescriptionTextView)
    var primaryValue by bindTextView(R.id.primaryValueTextView)
    var secondaryDescription by bindTextViewOnChange(R.id.secondaryDescriptionTextView) { desc, value ->
        updateSecondaryLayout(this, desc, value)
    }
    var secondaryValue by bindTextView(R.id.secondaryValueTextView)

    init {
        val styleableAttrs = context.obtainStyledAttributes(attrs, R.styleable.MoneyCardView)

        primaryDescription = styleableAttrs.getString(R.styleable.MoneyCardView_primaryDescription)
        primaryValue = styleableAttrs.getString(R.styleable.MoneyCardView_primaryValue)
        secondaryDescription = styleableAttrs.getString(R.styleable.MoneyCardView_secondaryDescription)
        secondaryValue = styleableAttrs.getString(R.styleable.MoneyCardView_secondaryValue)

        // Both ends default to black, so a missing attribute gives a solid black separator.
        val dividerStartColor = styleableAttrs.getColor(R.styleable.MoneyCardView_dividerStartColor, Color.BLACK)
        val dividerEndColor = styleableAttrs.getColor(R.styleable.MoneyCardView_dividerEndColor, Color.BLACK)
        binding.separator.background = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(dividerStartColor, dividerEndColor)
        }

        // Every attribute is read before this point, because the TypedArray must not be used after
        // recycle.
        styleableAttrs.recycle()
    }

    private fun updateSecondaryLayout(
            textView: TextView,
            desc: CharSequence?,
            value: CharSequence?
    ) {
        // Only the value decides visibility, and a blank string counts as absent; desc is not
        // checked.
        val isVisible = !value.isNullOrBlank()
        binding.secondaryTextGroup.isVisible = isVisible

        // Update the layout margins, depending on the visibility of the secondary content
        val m = if (isVisible) {
            resources.getDimensionPixelSize(R.dimen.margin_medium)
        } else {
            0
        }

        // Only the left and right margins change; the top and bottom margins keep their layout
        // values.
        binding.separator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = m
            rightMargin = m
        }
    }
}
