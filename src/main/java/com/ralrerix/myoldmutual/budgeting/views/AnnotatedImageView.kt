/*
 * Stacks an image above a text label, loads the image from a URL and sets the label from plain
 * text or styled markup. setMargins adjusts the label's margins, with each side given as a
 * dimension resource id.
 */
package com.ralrerix.myoldmutual.budgeting.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewAnnotatedImageBinding
import app.listeners.DimensionConverter
import markup.toStyledText
import com.ralrerix.commonui.delegates.viewBinding
import app.ui.loadImage

/**
 * Container view for an image view and a text view (label) below it.
 */
class AnnotatedImageView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private val binding: ViewAnnotatedImageBinding by viewBinding(ViewAnnotatedImageBinding::class)
    /**
     * Reading or writing label goes straight to the imageLabel text view, so it always reflects
     * what is on screen.
     */
    var label: CharSequence? by bindTextView(R.id.imageLabel)

    init {
        // Vertical orientation is what places the label below the image rather than beside it.
        orientation = VERTICAL
    }

    fun setImageUrl(imageUrl: String) {
        // The placeholder shows until the image from imageUrl has loaded.
        val placeholder = ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder)
        binding.icon.loadImage(imageUrl, placeholder)
    }

    /**
     * Sides left at -1 keep their current margin, so setting only top changes just the top. The
     * start and end values are written to the left and right margins.
     */
    fun setMargins(margins: DimensionConverter) {
        binding.imageLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = resolveDimension(margins.top, topMargin)
            leftMargin = resolveDimension(margins.start, leftMargin)
            rightMargin = resolveDimension(margins.end, rightMargin)
            bottomMargin = resolveDimension(margins.bottom, bottomMargin)
        }
    }

    fun setLabel(label: String) {
        // The string is parsed as markup into styled text before it is shown.
        this.label = label.toStyledText(context)
    }

    // -1 means no dimension resource was given, so the current value stays
    private fun resolveDimension(dimenRes: Int, default: Int): Int =
        if (dimenRes != -1) context.resources.getDimension(dimenRes).toInt() else default
}
