/*
 * A flat card listing confirmation entries as value and description text views under a heading,
 * with a separate edit button container. setEntries rebuilds the list on each call: the views it
 * made last time are removed from the root layout, new ones are created and added, and the flow
 * helper is given their ids in entry order.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.textbinding.bindTextView
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewConfirmSpendBinding
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import norrivik.ConfirmationCardEntry
import com.ralrerix.commonui.delegates.viewBinding

class ConfirmSpendView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val bindingDelegate = viewBinding(ViewConfirmSpendBinding::class)
    private val binding by bindingDelegate

    private val headingDelegate = bindTextView(R.id.heading)
    var confirmationScreenHeading by headingDelegate

    private val entryViews = mutableListOf<ValueDescriptionTextView>()

    init {
        radius = 0f
    }

    fun setEntries(entries: List<ConfirmationCardEntry>) {
        // Resources are resolved once here and shared by every entry view.
        val valueTextSize = resources.getDimension(R.dimen.text_small)
        val descriptionTextSize = resources.getDimension(R.dimen.text_medium)
        val valueTextColor = ContextCompat.getColor(context, R.color.grey_cool)
        val descriptionTextColor = ContextCompat.getColor(context, R.color.onyx)

        // Only views this method added are removed, so the heading and other layout children stay.
        entryViews.forEach(binding.cardRootLayout::removeView)
        entryViews.clear()

        entryViews.addAll(
            entries.map { entry ->
                ValueDescriptionTextView(context).apply {
                    value = entry.title
                    description = entry.description
                    // Each view needs its own generated id because the flow references views by
                    // id.
                    id = generateViewId()
                    this.valueTextSize = valueTextSize
                    this.valueTextColor = valueTextColor
                    this.descriptionTextSize = descriptionTextSize
                    this.descriptionTextColor = descriptionTextColor
                    binding.cardRootLayout.addView(
                        this,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        )

        // An empty entry list leaves the flow referencing nothing.
        binding.entryFlow.referencedIds = entryViews.map { it.id }.toIntArray()
    }

    /**
     * Passing null removes the edit button's listener.
     */
    fun setOnEditButtonClicked(listener: OnClickListener?) {
        binding.editButtonContainer.setOnClickListener(listener)
    }
}
