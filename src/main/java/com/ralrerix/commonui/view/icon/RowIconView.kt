/*
 * A constraint row with one icon and one line of description text. The init block reads the
 * RowIconView attributes and applies the icon, icon colour, text colour, text, text size and line
 * spacing. Setting iconColor re-tints the icon through refreshIconTint, and setIcon by resource id
 * or URL does the same; setIcon with a Drawable does not. The companion's updateItem extension
 * sets colours, icon and text in one call.
 */
package com.ralrerix.commonui.view.icon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.extensions.formatPlainText
import app.extensions.formatText
import com.ralrerix.commonui.delegates.viewBinding
import app.fragment.ext.applyTextSizeFromAttr
import app.fragment.ext.getColorOrNull
import app.ui.loadImage
import com.ralrerix.commonui.databinding.ViewRowIconBinding
import com.ralrerix.myoldmutual.R

class RowIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, R.attr.rowIconStyle) {

    private val binding: ViewRowIconBinding by viewBinding()

    @ColorInt
    var textColor: Int? = null
        set(value) {
            field = value
            // A null colour leaves the description's current colour in place instead of resetting
            // it.
            if (value != null) {
                binding.itemDescription.setTextColor(value)
            }
        }

    @ColorInt
    var iconColor: Int? = null
        set(value) {
            field = value
            // Re-tints at once; a null colour is a no-op in refreshIconTint, so any earlier tint
            // stays.
            refreshIconTint()
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RowIconView, R.attr.rowIconStyle, -1
        ).apply {
            // The icon is set before iconColor so that the iconColor setter's re-tint reaches this
            // drawable; setIcon(Drawable?) itself does not tint.
            setIcon(getDrawable(R.styleable.RowIconView_android_src))

            iconColor = getColorOrNull(R.styleable.RowIconView_iconColor)
            // Defaults to black, so textColor is never null after init.
            textColor = getColor(R.styleable.RowIconView_android_textColor, Color.BLACK)
            // A missing text attribute becomes an empty description.
            setDescription(getString(R.styleable.RowIconView_android_text) ?: "")
            applyTextSizeFromAttr(binding.itemDescription, this, R.styleable.RowIconView_android_textSize)

            // Passes through the lineSpacingExtra setter, which keeps the line spacing multiplier
            // at 1.0.
            lineSpacingExtra =
                getDimension(R.styleable.RowIconView_android_lineSpacingExtra, 0f)

            recycle()
        }
    }

    /**
     * Converting to String drops any spans, such as the styling from HTML set by updateItem.
     */
    val description: CharSequence
        get() = binding.itemDescription.text.toString()


    /**
     * The getter returns pixels, and the setter also takes pixels.
     */
    var descriptionTextSize: Float
        get() { return binding.itemDescription.textSize
        }
        set(value) {
            binding.itemDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }


    fun refreshIconTint() {
        iconColor?.let { color ->
            val iconDrawable = binding.itemIcon.drawable
            // With a drawable present it is tinted directly; with none yet, the tint goes on the
            // ImageView so that it applies to the drawable set later.
            if (iconDrawable != null) {
                iconDrawable.setTint(color)
            } else {
                ImageViewCompat.setImageTintList(binding.itemIcon, ColorStateList.valueOf(color))
            }
        }
    }

    var lineSpacingExtra: Float
        get() = binding.itemDescription.lineSpacingExtra
        set(value) {
            binding.itemDescription.setLineSpacing(value, 1.0f)
        }

    fun setIcon(iconId: Int) {
        binding.itemIcon.setImageResource(iconId)
        refreshIconTint()
    }

    fun setIcon(icon: Drawable?) {
        // Not re-tinted here; call refreshIconTint afterwards if iconColor should apply.
        binding.itemIcon.setImageDrawable(icon)
    }

    fun setIcon(imageUrl: String) {
        binding.itemIcon.loadImage(imageUrl, placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder))
        // Runs right after the load starts, so it tints whatever drawable the view holds at that
        // moment.
        refreshIconTint()
    }

    fun setDescription(value: CharSequence) {
        binding.itemDescription.text = value
    }

    companion object {
        fun RowIconView.updateItem(
            iconUrl: String,
            description: String,
            @ColorInt iconColor: Int? = null,
            @ColorInt textColor: Int? = null,
            isHtml: Boolean = false
        ) {
            // Colours are assigned before setIcon so that its re-tint uses the new iconColor; null
            // values keep the previous tint and text colour.
            this.iconColor = iconColor
            this.textColor = textColor
            this.setIcon(iconUrl)
            // When formatting yields null, the description becomes an empty string.
            this.setDescription(when {
                isHtml -> description.formatText(this.context) ?: ""
                else -> description.formatPlainText() ?: ""
            })

        }
    }
}
