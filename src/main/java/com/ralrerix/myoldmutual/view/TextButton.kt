/*
 * Makes a flat, transparent, rounded card clickable and gives it a text label with an optional
 * icon beside it. Each property reads from or writes to the bound text or image view. init reads
 * styled attributes by index, applies the text colour before the icon tint so a missing tint can
 * fall back to it, and sizes the icon from attributes or else keeps the layout's own size.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewButtonTextBinding
import app.textbinding.bindTextView
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.applyTextSizeFromAttr
import app.fragment.ext.getColorOrNull
import app.ui.ViewUtils

class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val binding by viewBinding(ViewButtonTextBinding::class)

    var text by bindTextView(R.id.textView)

    /**
     * Both the getter and the setter use pixels, so a value read and written back keeps the same
     * size.
     */
    var textSize: Float
        get() = binding.textView.textSize
        set(value) { binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value) }

    /**
     * Always shows the image. Unlike the icon setter, this never hides it.
     */
    fun setIconResource(@DrawableRes iconRes: Int) {
        binding.imageView.setImageResource(iconRes)
        binding.imageView.isVisible = true
    }

    /**
     * The getter returns the tint's default colour, or null when there is no tint. Setting null
     * uses the text view's colours, so the icon follows the label colour.
     */
    var iconTint: Int?
        get() = binding.imageView.imageTintList?.defaultColor
        set(value) {
            ImageViewCompat.setImageTintList(binding.imageView, value?.let { ColorStateList.valueOf(it) }
                    ?: binding.textView.textColors)
        }

    var textColor: Int
        get() = binding.textView.currentTextColor
        set(value) { binding.textView.setTextColor(value) }

    var textTypeface: Typeface?
        get() = binding.textView.typeface
        set(value) { binding.textView.typeface = value }

    fun setAllCaps(allCaps: Boolean) {
        binding.textView.isAllCaps = allCaps
    }

    var icon: Drawable?
        get() = binding.imageView.drawable
        set(value) {
            binding.imageView.setImageDrawable(value)
            // A null drawable hides the image view, so no empty space is left beside the label.
            binding.imageView.isVisible = value != null
        }

    /**
     * These are measured sizes, so they stay 0 until the view has been laid out.
     */
    val iconWidth: Int get() = binding.imageView.width
    val iconHeight: Int get() = binding.imageView.height

    fun setText(@StringRes textRes: Int) {
        binding.textView.setText(textRes)
    }

    init {
        isClickable = true
        isFocusable = true
        cardElevation = 0f
        radius = resources.getDimension(R.dimen.cardView_cornerRadius)
        setCardBackgroundColor(Color.TRANSPARENT)
        with(context.obtainStyledAttributes(attrs, R.styleable.TextButton)) {
            text = getString(2)
            binding.textView.applyTextSizeFromAttr(this, 0)
            setAllCaps(getBoolean(3, true))
            // Only set when the attribute is present, so the inflated layout's colour stays
            // otherwise.
            if (hasValue(1))
                textColor = getColor(1, Color.BLACK)
            if (hasValue(4))
                textTypeface = ViewUtils.getFontCompat(this@TextButton, getResourceId(4, -1))
            icon = getDrawable(5)
            // Applied after the text colour, so when the tint comes back null the fallback uses
            // the colour just set.
            iconTint = getColorOrNull(7)
            // Falls back to the inflated layout params, so a missing size attribute keeps the
            // layout's own icon size.
            val iconWidth = getDimensionPixelSize(8, binding.imageView.layoutParams.width)
            val iconHeight = getDimensionPixelSize(6, binding.imageView.layoutParams.height)
            with(binding.imageView.layoutParams) {
                this.width = iconWidth
                this.height = iconHeight
                // Assigning the layout params back makes the view pick up the new size.
                binding.imageView.layoutParams = this
            }
            recycle()
        }
    }
}
