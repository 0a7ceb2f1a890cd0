/*
 * A clickable, elevated card holding a heading, body text, an icon and an optional dismiss button,
 * filled from CardButton XML attributes. Setting either text runs a listener that sets isGone, and
 * setSimplifiedNudge switches the card to a compact layout.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewButtonCardBinding
import app.textbinding.viewTextWithListener

class CardButton(
    context: Context, attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding by viewBinding(ViewButtonCardBinding::class)

    /**
     * isGone becomes true for null or empty plain text, e.g. "" or null; Spanned text, even when
     * empty, keeps it shown.
     */
    var titleText: CharSequence? by viewTextWithListener(R.id.buttonHeading, onTextChange = { _, new ->
        isGone = new !is Spanned && new.isNullOrEmpty()
    })

    var bodyText: CharSequence? by viewTextWithListener(R.id.buttonText, onTextChange = { _, new ->
        isGone = new !is Spanned && new.isNullOrEmpty()
    })

    fun getIcon() = binding.buttonIcon.drawable

    fun setIcon(icon: Drawable?) {
        binding.buttonIcon.setImageDrawable(icon)
    }

    /**
     * Checking wraps the card's height, puts small margins around the icon and a small left margin
     * on the heading, and hides the body. Unchecking only shows the body again; the sizes and
     * margins set earlier stay.
     */
    fun setSimplifiedNudge(isChecked: Boolean) {
        if (isChecked) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            val margin = resources.getDimensionPixelOffset(R.dimen.margin_small)
            binding.buttonIcon.run {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(margin, margin, margin, margin)
                }
            }

            binding.buttonHeading.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = resources.getDimensionPixelOffset(R.dimen.margin_small)
            }
        }

        binding.buttonText.isVisible = !isChecked
    }

    fun setDismissAction(action: () -> Unit) {
        // The dismiss button is shown only after an action is supplied.
        binding.dismissButton.isVisible = true
        binding.dismissButton.setOnClickListener { action() }
    }

    init {
        isClickable = true
        isFocusable = true

        radius = resources.getDimension(R.dimen.cardView_cornerRadius)
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)

        // Indices are positions within the CardButton styleable. Assigning the texts here already
        // runs their change listeners.
        context.obtainStyledAttributes(attrs, R.styleable.CardButton).apply {
            titleText = getString(2)
            bodyText = getString(0)
            setIcon(getDrawable(1))
            recycle()
        }
    }
}
