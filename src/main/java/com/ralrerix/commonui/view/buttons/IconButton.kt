/*
 * A card that shows one icon and an optional text label. The init block reads the IconButton
 * attributes and pushes them through the icon, tint, padding and label properties. Those
 * properties keep no state of their own; each one reads from or writes to the views in the
 * inflated binding. setIconColor recolours the icon and the label together, while setIcon and
 * setIconUrl change only the image.
 */
package com.ralrerix.commonui.view.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.databinding.ViewIconButtonBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.commonui.delegates.viewBinding
import app.ui.loadImage

class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs)  {

    private val binding: ViewIconButtonBinding by viewBinding()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IconButton).apply {
            // With no background attribute the card falls back to colour 0, which is fully
            // transparent.
            setCardBackgroundColor(getColorStateList(R.styleable.IconButton_cardBackgroundColor)
                ?: ColorStateList.valueOf(0))
            cardElevation = getDimension(R.styleable.IconButton_cardElevation, 0f)

            // getResourceId returns -1 when android:src is absent, and setIcon treats -1 as
            // clearing the icon.
            setIcon(getResourceId(R.styleable.IconButton_android_src, -1))

            iconTintList = getColorStateList(R.styleable.IconButton_android_tint)
                ?: ColorStateList.valueOf(Color.WHITE)

            // A button whose art is a plain placeholder carries its word beside the icon, in the icon's colour when
            // the layout gives one (else the theme's text colour, readable on the light screens).
            label = getText(R.styleable.IconButton_android_text)
            getColorStateList(R.styleable.IconButton_android_tint)?.let { labelView.setTextColor(it) }

            // Padding is applied only when the layout sets it, so otherwise the image view keeps
            // its inflated padding.
            if (hasValue(R.styleable.IconButton_android_padding)) {
                iconPadding = getDimensionPixelOffset(R.styleable.IconButton_android_padding, 0)
            }

            // An explicit cardCornerRadius in the layout wins; the shared dimension only fills the
            // gap.
            if (!hasValue(R.styleable.IconButton_cardCornerRadius)) {
                radius = this@IconButton.resources.getDimension(R.dimen.iconButton_cornerRadius)
            }

            recycle()
        }
    }

    /**
     * The label view is looked up by id on every access rather than held in a field.
     */
    private val labelView: TextView
        get() = requireViewById(R.id.iconLabel)

    /** The button's word, shown beside its icon; none hides it. */
    var label: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
            // An empty string hides the label just as null does.
            labelView.isVisible = !value.isNullOrEmpty()
        }

    var icon: Drawable?
        get() = binding.iconImageView.drawable
        set(icon) {
            binding.iconImageView.setImageDrawable(icon)
        }

    var iconPadding: Int
        get() = binding.iconImageView.paddingTop
        set(padding) {
            binding.iconImageView.setPadding(padding, padding, padding, padding)
        }

    var iconTintList: ColorStateList?
        get() = binding.iconImageView.imageTintList
        set(colorStateList) {
            binding.iconImageView.imageTintList = colorStateList
        }

    // -1 clears the icon
    fun setIcon(@DrawableRes id: Int) {
        // Any id other than -1 is resolved through AppCompatResources, so an invalid id is passed
        // on rather than filtered here.
        icon = if (id == -1) null else AppCompatResources.getDrawable(context, id)
    }

    fun setIconUrl(imageUrl: String) {
        // The current tint list stays on the image view, so a loaded image is tinted as well.
        binding.iconImageView.loadImage(imageUrl)
    }

    fun setIconColor(@ColorInt color: Int) {
        // Sets one colour for every state on the icon and also recolours the label.
        iconTintList = ColorStateList.valueOf(color)
        labelView.setTextColor(color)
    }
}
