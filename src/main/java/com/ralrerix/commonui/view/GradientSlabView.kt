/*
 * A constraint layout with a label and a value text over a left-to-right, two-colour gradient with
 * rounded corners. Colours, radius and texts come from attributes under gradientSlabViewStyle. The
 * colour and radius fields take effect only when applyGradient builds a new drawable, which
 * happens on attach or through setGradient.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.commonui.databinding.ViewGradientSlabBinding
import com.ralrerix.myoldmutual.R
import app.textbinding.bindTextView
import com.ralrerix.commonui.delegates.viewBinding

class GradientSlabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, R.attr.gradientSlabViewStyle) {
    private val binding: ViewGradientSlabBinding by viewBinding(ViewGradientSlabBinding::class)

    @JvmField var startColor = Color.BLACK
    @JvmField var endColor = Color.BLACK
    @JvmField var cornerRadius = 0
    var textColor = Color.WHITE
        set(value) {
            field = value
            binding.labelView.setTextColor(value)
            binding.valueView.setTextColor(value)
        }

    var label by bindTextView(R.id.labelView)

    var value by bindTextView(R.id.valueView)

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GradientSlabView, R.attr.gradientSlabViewStyle, -1
        )

        startColor = typedArray.getColor(R.styleable.GradientSlabView_gradientSlabViewStartColor, startColor)
        endColor = typedArray.getColor(R.styleable.GradientSlabView_gradientSlabViewEndColor, endColor)
        // If the attribute is absent, this falls back to the gradientSlabView_radius dimension,
        // not to the field's 0.
        cornerRadius = typedArray.getDimensionPixelSize(
            R.styleable.GradientSlabView_gradientSlabViewCornerRadius,
            resources.getDimensionPixelSize(R.dimen.gradientSlabView_radius)
        )
        textColor = typedArray.getColor(R.styleable.GradientSlabView_gradientSlabViewTextColor, textColor)
        // When the attribute is missing, the text already in the inflated layout is kept.
        label = typedArray.getString(R.styleable.GradientSlabView_label) ?: binding.labelView.text
        value = typedArray.getString(5) ?: binding.valueView.text

        typedArray.recycle()
    }

    fun applyGradient() {
        // A new drawable replaces the whole background each time, so any other background set on
        // the view is lost.
        GradientDrawable().apply {
            colors = intArrayOf(
                startColor,
                endColor
            )

            orientation = GradientDrawable.Orientation.LEFT_RIGHT

            // The qualifier reads the view's Int field, which the drawable's own cornerRadius
            // would otherwise shadow inside apply.
            cornerRadius = this@GradientSlabView.cornerRadius.toFloat()
        }.also {
            background = it
        }
    }

    /** Takes new gradient colours and corner radius (px) and redraws the background at once. */
    fun setGradient(start: Int, end: Int, radius: Int) {
        startColor = start
        endColor = end
        cornerRadius = radius
        applyGradient()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The gradient is rebuilt here so that fields changed from code before attach are shown.
        applyGradient()
    }
}
