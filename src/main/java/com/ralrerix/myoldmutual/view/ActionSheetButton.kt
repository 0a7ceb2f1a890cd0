/*
 * A clickable, flat, rounded card showing an icon and a label, set up from ActionSheetButton XML
 * attributes. The properties read and write the bound views directly, so values from XML and later
 * code changes go through the same paths.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.widget.ImageViewCompat
import com.ralrerix.commonui.delegates.viewBinding
import app.interop.getColorCompat
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewActionSheetButtonBinding
import app.ui.loadImage
import app.textbinding.viewText

class ActionSheetButton(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(
    context, attrs
) {

    private val binding by viewBinding(ViewActionSheetButtonBinding::class)
    var text: CharSequence? by viewText(R.id.actionLabel)

    var icon: Drawable?
        get() = binding.actionIcon.drawable
        set(value) {
            binding.actionIcon.setImageDrawable(value)
        }

    var iconTint: ColorStateList?
        get() = binding.actionIcon.imageTintList
        set(value) {
            // ImageViewCompat applies the tint consistently across platform versions.
            ImageViewCompat.setImageTintList(binding.actionIcon, value)
        }

    var textColors: ColorStateList
        get() = binding.actionLabel.textColors
        set(value) {
            binding.actionLabel.setTextColor(value)
        }

    init {
        isFocusable = true
        isClickable = true

        radius = resources.getDimension(R.dimen.cardView_cornerRadius)
        cardElevation = 0f

        context.obtainStyledAttributes(attrs, R.styleable.ActionSheetButton).apply {
            // Fallback for both text and icon colour when the XML omits them, e.g. no tint
            // attribute gives an onyx icon.
            val default = ColorStateList.valueOf(context.getColorCompat(R.color.onyx))

            // Attributes are read by their index within the ActionSheetButton styleable, not by
            // name.
            text = getString(1)
            textColors = getColorStateList(0) ?: default

            icon = getDrawable(2)
            iconTint = getColorStateList(3) ?: default

            // Recycles the typed array once, after all reads.
            recycle()
        }
    }

    fun setIconUrl(url: String?) {
        binding.actionIcon.loadImage(url)
    }

}
