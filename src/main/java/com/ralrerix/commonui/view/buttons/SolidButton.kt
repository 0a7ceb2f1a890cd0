/*
 * A SolriTro button whose enabled background is drawn by createBackground from a fill colour and
 * an outline colour. Both are read once from the SolidButton attributes at construction; the fill
 * defaults to black, and the outline defaults to a list holding only the fill colour.
 */
package com.ralrerix.commonui.view.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.solritro.SolriTro
import com.ralrerix.myoldmutual.R

class SolidButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SolriTro(context, attrs, R.attr.solidButtonStyle) {

    var fillColor: Int = 0
    /**
     * Always assigned in init, so it is initialised before any later access.
     */
    lateinit var outlineColor: ColorStateList


    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SolidButton, R.attr.solidButtonStyle, -1
        ).apply {
            fillColor = getColor(R.styleable.SolidButton_fillColor, Color.BLACK)

            outlineColor =
                getColorStateList(R.styleable.SolidButton_outlineColor)
                    ?: ColorStateList.valueOf(fillColor)

            minimumWidth =
                this@SolidButton.resources.getDimensionPixelOffset(R.dimen.solriTro_primary_minimumWidth)

            recycle()
        }
    }

    /**
     * Only the outline list's default colour is passed, so any per-state outline colours are not
     * used here.
     */
    override fun getEnabledBackground(): Drawable = createBackground(fillColor, outlineColor.defaultColor)
}
