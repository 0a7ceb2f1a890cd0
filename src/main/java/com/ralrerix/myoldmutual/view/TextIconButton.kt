/*
 * Shows a pill-shaped card button with a label, an optional icon inside a round container and an
 * optional trailing arrow. Properties write straight into the bound views. When the bounds change,
 * onLayout sets the card's corner radius to half its height and resizes the icon container to a
 * circle that fits inside the root's vertical padding. autoResizeIcon decides whether the icon
 * keeps a fixed width from attributes or gets horizontal padding at layout time. init reads
 * attributes under the textIconButtonStyle default style.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewButtonTextIconBinding
import app.interop.getColorCompat
import app.textbinding.bindTextView
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.applyTextSizeFromAttr
import app.ui.ViewUtils
import app.ui.loadImage

class TextIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, R.attr.textIconButtonStyle) {

    private val binding by viewBinding(ViewButtonTextIconBinding::class)

    /**
     * When true, the iconWidth setter does nothing and onLayout sets the icon's horizontal padding
     * instead. init reads it before it sets the width.
     */
    var autoResizeIcon = false

    var text by bindTextView(R.id.textView)

    var hasArrow: Boolean
        get() = binding.arrow.isVisible
        set(value) { binding.arrow.isVisible = value }

    /**
     * Null falls back to the current text colours, so the arrow matches the label unless it is
     * given its own tint.
     */
    var arrowTint: ColorStateList?
        get() = binding.arrow.imageTintList
        set(value) { ImageViewCompat.setImageTintList(binding.arrow, value ?: textColors) }

    var iconTint: ColorStateList?
        get() = binding.iconView.imageTintList
        set(value) { ImageViewCompat.setImageTintList(binding.iconView, value) }

    /**
     * Null is stored as transparent. onLayout checks for a non-transparent default colour to
     * decide on icon padding.
     */
    var iconContainerColor: ColorStateList?
        get() = binding.iconContainer.cardBackgroundColor
        set(value) { binding.iconContainer.setCardBackgroundColor(value ?: ColorStateList.valueOf(Color.TRANSPARENT)) }

    var iconColorFilter: ColorFilter?
        get() = binding.iconView.colorFilter
        set(value) { binding.iconView.colorFilter = value }

    var textColors: ColorStateList
        get() = binding.textView.textColors
        set(value) { binding.textView.setTextColor(value) }

    var textSize: Float
        get() = binding.textView.textSize
        set(value) { binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value) }

    var icon: Drawable?
        get() = binding.iconView.drawable
        set(value) { binding.iconView.setImageDrawable(value) }

    /**
     * The getter returns the measured width. The setter changes the layout params only when
     * autoResizeIcon is false.
     */
    var iconWidth: Int
        get() = binding.iconView.width
        set(width) {
            if (!autoResizeIcon) {
                with(binding.iconView) {
                    layoutParams = layoutParams.apply { this.width = width }
                }
            }
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped when the bounds are unchanged, so the radius and container size are only
        // recomputed on a real change.
        if (changed) {
            // For example, a 48px-tall button with 4px top and bottom root padding gets radius 24,
            // a 40x40 container and a container radius of 20.
            val desiredDiameter = (bottom - top)
            radius = desiredDiameter / 2f
            with(binding.iconContainer) {
                with(layoutParams) {
                    height = (desiredDiameter) - (binding.viewRoot.run { paddingTop + paddingBottom })
                    width = height
                    binding.iconContainer.radius = height / 2f
                    binding.iconContainer.layoutParams = this
                }
            }
            if (autoResizeIcon) {
                if (autoResizeIcon) {
                    // A visible container colour gets margin_small on each side so the icon sits
                    // inside the circle. Otherwise it gets none. Vertical padding is always kept.
                    val paddingX = when (iconContainerColor != null && iconContainerColor!!.defaultColor != Color.TRANSPARENT) {
                        true -> resources.getDimensionPixelSize(R.dimen.margin_small)
                        else -> 0
                    }
                    with(binding.iconView) {
                        setPadding(paddingX, paddingTop, paddingX, paddingBottom)
                    }
                } else {
                    with(binding.iconView) {
                        setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    fun setAllCaps(allCaps: Boolean) {
        binding.textView.isAllCaps = allCaps
    }

    fun setIconUrl(iconUrl: String?) {
        binding.iconView.loadImage(iconUrl)
    }

    var textTypeface: Typeface?
        get() = binding.textView.typeface
        set(value) { binding.textView.typeface = value }

    init {
        isFocusable = true
        isClickable = true
        // -1 is passed as the default style resource, so defaults come only from the
        // textIconButtonStyle theme attribute.
        with(context.obtainStyledAttributes(attrs, R.styleable.TextIconButton, R.attr.textIconButtonStyle, -1)) {
            this@TextIconButton.icon = getDrawable(8)
            this@TextIconButton.iconTint = getColorStateList(11)
            this@TextIconButton.iconContainerColor = getColorStateList(9)
            this@TextIconButton.text = getString(2)
            // With no colour attribute, the label falls back to the onyx colour.
            this@TextIconButton.textColors = getColorStateList(1) ?: ColorStateList.valueOf(context.getColorCompat(R.color.onyx))
            binding.textView.applyTextSizeFromAttr(this, 0)
            this@TextIconButton.setAllCaps(getBoolean(3, false))
            if (hasValue(4))
                this@TextIconButton.textTypeface = ViewUtils.getFontCompat(this@TextIconButton, getResourceId(4, -1))
            this@TextIconButton.hasArrow = getBoolean(7, false)
            // Set after textColors, so a missing arrow tint falls back to the label colours that
            // were just applied.
            this@TextIconButton.arrowTint = getColorStateList(5)
            // Defaults to true, which means the width attribute below is read only when the layout
            // turns auto-resizing off.
            this@TextIconButton.autoResizeIcon = getBoolean(6, true)
            if (!autoResizeIcon) {
                // Uses the textIconButton_iconSize_width dimension when no width attribute is
                // given.
                this@TextIconButton.iconWidth = getDimensionPixelSize(10, this@TextIconButton.resources.getDimensionPixelSize(R.dimen.textIconButton_iconSize_width))
            }
            recycle()
        }
    }
}
