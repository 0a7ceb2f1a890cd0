/*
 * Fills a card with heading, body and button text and an optional image. Every bindCard overload
 * ends in the four-argument one, which writes the three text properties whose bindTextView
 * delegates carry visibility toggles. Initial text can come from XML attributes read in init, and
 * setButtonOnClickListener shows or hides the button.
 */
package com.ralrerix.myoldmutual.goals.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R.styleable as StyleableAttrs
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewGoalsAdditionalInfoCardBinding
import app.ui.loadImage
import app.textbinding.bindTextView
import app.goals.ui2.VisibilityToggleRefG as ActionVisibilityToggle
import app.goals.ui2.VisibilityToggleRefF as ContentVisibilityToggle
import app.goals.ui2.VisibilityToggleRef as HeadingVisibilityToggle

class GoalsAdditionalInfoCard @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : MaterialCardView(context, attr) {

    private val binding: ViewGoalsAdditionalInfoCardBinding by viewBinding()

    private val headingProperty =
        bindTextView(this, R.id.heading, HeadingVisibilityToggle(this))
    private val contentProperty =
        bindTextView(this, R.id.content, ContentVisibilityToggle(this))
    private val actionProperty =
        bindTextView(this, R.id.button, ActionVisibilityToggle(this))

    private var heading by headingProperty

    private var content by contentProperty

    private var action by actionProperty

    /**
     * Passes no image, so any image already shown stays as it was.
     */
    fun bindCard(headingText: CharSequence?, bodyText: CharSequence?, buttonText: CharSequence?) =
        bindCard(heading = headingText, content = bodyText, action = buttonText, image = null)

    /** The card with an icon drawable in place of an image address; no icon keeps the layout's. */
    fun bindCard(icon: android.graphics.drawable.Drawable?, heading: CharSequence?, content: CharSequence?, buttonLabel: CharSequence?) {
        bindCard(heading = heading, content = content, action = buttonLabel, image = null)
        // A null icon leaves the image view untouched; a non-null one is shown at once.
        icon?.let {
            binding.image.setImageDrawable(it)
            binding.image.isVisible = true
        }
    }

    fun bindCard(
        heading: CharSequence?,
        content: CharSequence?,
        action: CharSequence?,
        image: String?
    ) {
        this.heading = heading
        this.content = content
        this.action = action

        // The image view becomes visible only inside the loadImage callback, so the card shows no
        // image until that callback runs. A null address skips loading and leaves visibility as it
        // is.
        image?.run {
            binding.image.loadImage(this) {
                binding.image.isVisible = true
            }
        }
    }

    /**
     * Set a listener for the card button
     */
    fun setButtonOnClickListener(click: OnClickListener?) {
        binding.button.setOnClickListener(click)
        binding.button.isVisible = click != null
    }

    init {
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
        radius = 0f
        // Attributes are read by index 0 to 2 of the styleable array, and getString yields null
        // for unset ones, which then go through the same text delegates. recycle returns the
        // TypedArray for reuse.
        context.obtainStyledAttributes(attr, StyleableAttrs.goalsAdditionalInfoCard).run {
            heading = getString(2)
            content = getString(1)
            action = getString(0)
            recycle()
        }
    }
}
