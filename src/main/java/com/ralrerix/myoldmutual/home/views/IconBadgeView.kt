/*
 * Card badge that shows an icon and a text label. The label's colour, font and size come from XML
 * attributes, and the card elevation is forced to zero. The corner radius is set to half the
 * height once, after the first completed layout, so the card renders as a pill or circle.
 */
package com.ralrerix.myoldmutual.home.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewIconBadgeBinding
import app.textbinding.bindTextView
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.applyTextSizeFromAttr

class IconBadgeView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(
    context,
    attrs
) {

    internal val binding by viewBinding(ViewIconBadgeBinding::class)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IconBadgeView).run {
            if (hasValue(R.styleable.IconBadgeView_android_textColor)) {
                binding.textView.setTextColor(getColorStateList(R.styleable.IconBadgeView_android_textColor))
            }
            if (hasValue(R.styleable.IconBadgeView_android_fontFamily)) {
                // The font resource id falls back to View.NO_ID, but getFontCompat is only reached
                // when the attribute is present.
                binding.textView.typeface = getFontCompat(
                    getResourceId(R.styleable.IconBadgeView_android_fontFamily, View.NO_ID)
                )
            }
            binding.textView.applyTextSizeFromAttr(
                this,
                R.styleable.IconBadgeView_android_textSize
            )
            cardElevation = 0f
            recycle()
        }

        // If a layout has already finished, the height is final and the radius can be set at once.
        // Otherwise the height may still be 0, so the listener waits for the next layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            radius = height / 2f
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so it runs only once. Later height changes
                    // do not update the radius; for example, a 40 px badge keeps radius 20.
                    view.removeOnLayoutChangeListener(this)
                    radius = height / 2f
                }
            })
        }
    }

    var icon: Drawable?
        get() = binding.imageView.drawable
        set(value) {
            binding.imageView.setImageDrawable(value)
        }

    @ColorInt
    var badgeBackgroundColor: Int = 0

    fun setBadgeBackgroundColorInt(@ColorInt color: Int) {
        badgeBackgroundColor = color
    }

    /**
     * The lambda passed to bindTextView sets the text view to VISIBLE whenever bindTextView calls
     * it.
     */
    var text by bindTextView(id = R.id.textView) { _, _ ->
        binding.textView.visibility = View.VISIBLE
    }
}
