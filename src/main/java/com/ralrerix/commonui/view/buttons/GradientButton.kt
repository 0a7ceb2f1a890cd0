/*
 * A SolriTro button whose enabled background is a rounded, left-to-right gradient between two
 * colours. Both colours come from the GradientButton attributes at construction and default to
 * black. getEnabledBackground builds a new GradientDrawable from the current startColor and
 * endColor each time it runs.
 */
package com.ralrerix.commonui.view.buttons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import app.solritro.SolriTro
import com.ralrerix.myoldmutual.R

class GradientButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SolriTro(context, attrs, R.attr.gradientButtonStyle) {

    var startColor: Int = 0
    var endColor: Int = 0

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GradientButton, R.attr.gradientButtonStyle, -1
        ).apply {
            startColor = getColor(R.styleable.GradientButton_startColor, Color.BLACK)
            endColor = getColor(R.styleable.GradientButton_endColor, Color.BLACK)

            // The minimum width comes from a shared dimension, not from the attributes, so layouts
            // cannot override it through this style.
            minimumWidth =
                this@GradientButton.resources.getDimensionPixelOffset(R.dimen.solriTro_primary_minimumWidth)

            // Recycling returns the TypedArray to its pool, so it must come last, after every
            // attribute has been read.
            recycle()
        }
    }

    override fun getEnabledBackground(): Drawable = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.solriTro_cornerRadius)
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // The fields are read when the drawable is built, so changing startColor or endColor later
        // shows only once a new background is requested.
        colors = intArrayOf(startColor, endColor)
    }
}
