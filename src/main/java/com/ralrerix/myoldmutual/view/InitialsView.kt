/*
 * A card that shows one or two letters of text beside an optional icon, with its corners rounded
 * into a pill. The init block reads the XML attributes, sets up the icon's size and margins and
 * the text's look, and then makes the corner radius follow the measured height. Callers can set
 * `text` or `icon` directly, or call `setFromFullName` to turn a name into initials.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.fragment.ext.applyTextSizeFromAttr
import app.home.sections.VisibilityUpdater
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewInitialsBinding
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding

class InitialsView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    internal val binding by viewBinding<ViewInitialsBinding>()

    var text: CharSequence? by bindTextView(
        R.id.textView, VisibilityUpdater(this)
    )

    var icon: Drawable?
        get() = binding.imageView.drawable
        set(value) { binding.imageView.setImageDrawable(value) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.InitialsView).let {
            if (it.hasValue(R.styleable.InitialsView_initialsViewIcon)) {
                icon = it.getDrawable(R.styleable.InitialsView_initialsViewIcon)
            }
            val drawableWidth = it.getDimensionPixelSize(R.styleable.InitialsView_drawableWidth, 0)
            val drawableMargin = it.getDimensionPixelSize(R.styleable.InitialsView_drawableMargin, 0)
            (binding.imageView.layoutParams as MarginLayoutParams).apply {
                // The width is only overridden when the attribute is positive, so a missing or
                // zero value keeps the width from the inflated layout.
                if (drawableWidth > 0) {
                    width = drawableWidth
                }
                // All four margins are always replaced, so a missing attribute resets them to 0
                // rather than keeping the layout's own margins.
                topMargin = drawableMargin
                bottomMargin = drawableMargin
                leftMargin = drawableMargin
                rightMargin = drawableMargin
                // Assigning the params back makes the image view pick up the changed values on its
                // next layout.
                binding.imageView.layoutParams = this
            }
            text = it.getString(R.styleable.InitialsView_initialsViewText)

            if (it.hasValue(1)) {
                binding.textView.setTextColor(it.getColorStateList(1))
            }

            if (it.hasValue(3)) {
                binding.textView.typeface = getFontCompat(it.getResourceId(3, -1))
            }

            binding.textView.applyTextSizeFromAttr(it, 0)

            // Without a value at this index the card's elevation is forced to 0; otherwise the
            // elevation that CardView read from the attributes stays.
            if (!it.hasValue(4)) {
                cardElevation = 0f
            }

            // The TypedArray is recycled only after every read above, because it must not be used
            // once recycled.
            it.recycle()
        }

        // A corner radius of half the height makes the card fully rounded.
        ViewCompat.isLaidOut(this).let {
            // A height is final only if the view has been laid out and no new layout is pending;
            // otherwise the radius waits for the next layout pass.
            if (it && !isLayoutRequested) {
                radius = height / 2f
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the radius is set once and later
                        // size changes do not update it.
                        v.removeOnLayoutChangeListener(this)
                        radius = height / 2f
                    }
                })
            }
        }
    }

    // Initials are taken from the first and the last word of the name.
    fun setFromFullName(name: String) {
        // The string is trimmed before splitting on single whitespace characters, so words at the
        // ends are never empty unless the name is blank; for example, "Ann  Lee" splits into
        // "Ann", "", "Lee" and gives "AL". A one-word name such as "Ann" gives "AA", and a blank
        // name gives an empty text.
        val split = name.trim().split(whitespaceRegex)
        text = "${split.first().take(1)}${split.last().take(1)}"
    }

    companion object {
        private val whitespaceRegex = Regex("\\s")
    }
}
