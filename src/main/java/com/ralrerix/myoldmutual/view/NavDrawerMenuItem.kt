/*
 * A navigation drawer menu card with a tinted icon and a text label, set up entirely from XML
 * attributes in its init block. It clears the card's elevation and background, adds a ripple and a
 * minimum height, and then applies the content padding, the label text and styling, and the icon's
 * drawable, tint, width and right margin.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import app.fragment.ext.applyTextSizeFromAttr
import app.textbinding.bindTextView
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewNavdrawerMenuItemBinding
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding

class NavDrawerMenuItem(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding: ViewNavdrawerMenuItemBinding by viewBinding()

    var text: CharSequence? by bindTextView(R.id.textView)

    init {
        cardElevation = 0f

        isFocusable = true
        isClickable = true

        setCardBackgroundColor(Color.TRANSPARENT)
        setRippleColorResource(R.color.card_ripple_25)

        minimumHeight = resources.getDimensionPixelOffset(R.dimen.navDrawer_menuItem_minHeight)

        context.obtainStyledAttributes(attrs, R.styleable.NavDrawerMenuItem).let {
            val contentPaddingVertical = it.getDimensionPixelOffset(R.styleable.NavDrawerMenuItem_navDrawerMenuItemContentPaddingVertical, 0)
            val contentPaddingHorizontal = it.getDimensionPixelOffset(R.styleable.NavDrawerMenuItem_navDrawerMenuItemContentPaddingHorizontal, 0)
            // The same vertical padding goes on the top and bottom and the same horizontal padding
            // on the left and right; a missing attribute gives 0.
            binding.itemRoot.updatePadding(
                left = contentPaddingHorizontal, top = contentPaddingVertical,
                right = contentPaddingHorizontal, bottom = contentPaddingVertical
            )
            text = it.getString(R.styleable.NavDrawerMenuItem_navDrawerMenuItemText)

            // The text color and typeface are only changed when their attributes are present;
            // otherwise the layout's own values stay.
            if (it.hasValue(1)) {
                binding.textView.setTextColor(it.getColorStateList(1))
            }

            if (it.hasValue(3)) {
                binding.textView.typeface = getFontCompat(it.getResourceId(3, -1))
            }

            binding.textView.applyTextSizeFromAttr(it, 0)

            // A missing drawable attribute gives null, which clears the icon.
            binding.imageView.setImageDrawable(it.getDrawable(4))
            // The tint is always applied, falling back to white, so an icon never keeps its own
            // colors.
            val iconTintColor = it.getColor(R.styleable.NavDrawerMenuItem_iconTintColor, Color.WHITE)
            ImageViewCompat.setImageTintList(binding.imageView, ColorStateList.valueOf(iconTintColor))

            (binding.imageView.layoutParams as MarginLayoutParams).apply {
                // The width falls back to the dimension resource when the attribute is missing.
                width = it.getDimensionPixelSize(
                    R.styleable.NavDrawerMenuItem_width, resources.getDimensionPixelSize(R.dimen.navDrawer_menuItem_iconWidth)
                )
                // Only the right margin, between the icon and the label, is set; the other three
                // margins are reset to 0.
                setMargins(
                    0,
                    0,
                    it.getDimensionPixelOffset(
                        6, resources.getDimensionPixelOffset(R.dimen.margin_small)
                    ),
                    0
                )
                binding.imageView.layoutParams = this
            }

            // Recycling comes last because the TypedArray must not be read after it is recycled.
            it.recycle()
        }
    }
}
