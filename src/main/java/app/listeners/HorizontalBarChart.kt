/*
 * Draws a labelled horizontal bar whose filled part shows a percentage, using views from an
 * inflated layout reached through the binding. Construction reads the colours, label, value and
 * starting progress from the theme style, and the text colours go straight to the bound views. The
 * bar's rounded track and fill are built only when the view is attached, from whatever
 * progressColor and trackColor hold at that moment. A later colour change therefore needs another
 * setupProgressDrawable() call before it reaches the bar.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.commonui.databinding.ViewHorizontalBarChartBinding
import com.ralrerix.myoldmutual.R
import app.textbinding.bindTextView
import com.ralrerix.commonui.delegates.viewBinding

/**
 * A simple horizontal bar chart.
 */
class HorizontalBarChart(
        context: Context
) : ConstraintLayout(context, null, R.attr.gradientSlabViewStyle) {

    /**
     * The color of the progress view.
     */
    var progressColor: Int = Color.BLACK

    /**
     * The color of the track.
     */
    var trackColor: Int = Color.WHITE

    private val binding: ViewHorizontalBarChartBinding by viewBinding(ViewHorizontalBarChartBinding::class)

    /**
     * The value text color.
     */
    var valueTextColor: Int = Color.BLACK
        set(value) {
            field = value
            // The colour reaches the view at once. progressColor and trackColor only take effect
            // inside setupProgressDrawable().
            binding.valueView.setTextColor(value)
        }

    /**
     * The label text color.
     */
    var labelTextColor: Int = Color.BLACK
        set(value) {
            field = value
            binding.labelView.setTextColor(value)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The bar is rebuilt on every attach, so colours changed while the view was detached show
        // up when it is attached again.
        setupProgressDrawable()
    }

    fun setupProgressDrawable() {
        fun createProgressDrawable(size:Float): LayerDrawable {
            val background = GradientDrawable()
            background.setColor(trackColor)
            background.cornerRadius = size

            val progress = GradientDrawable()
            progress.setColor(progressColor)
            progress.setCornerRadius(size)

            // The ClipDrawable shows only a left-anchored share of the fill, set by its level. The
            // ids below let the ProgressBar find the track and fill layers. With progress 40 of a
            // max of 100, the left 40% of the fill shows.
            val layers = arrayOf<Drawable>(
                    background,
                    ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            )
            val progressDrawable = LayerDrawable(layers)
            progressDrawable.setId(0, android.R.id.background)
            progressDrawable.setId(1, android.R.id.progress)
            return progressDrawable
        }

        // Converts 8dp to pixels for the current screen, e.g. 16px at a density of 2.0.
        val cornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.toFloat(), resources.displayMetrics)
        binding.barView.progressDrawable = createProgressDrawable(cornerSize)
    }


    fun setProgressPercentage(percentage: Int) {
        setPercentage(percentage)
    }

    private fun setPercentage(percentage: Int) {
        // Written straight to the ProgressBar, which keeps the value within its own 0..max range.
        binding.barView.progress = percentage
    }

    /**
     * The chart value.
     */
    var value by bindTextView(R.id.valueView)

    /**
     * The chart label.
     */
    var label by bindTextView(R.id.labelView)

    init {
        // Attrs are null, so values come only from the theme style named by gradientSlabViewStyle.
        // The indices are positions in R.styleable.HorizontalBarChart.
        val typedArray = context.obtainStyledAttributes(null, R.styleable.HorizontalBarChart,
                R.attr.gradientSlabViewStyle, View.NO_ID)

        progressColor = typedArray.getColor(R.styleable.HorizontalBarChart_horizontalBarChartProgressColor, progressColor)
        trackColor = typedArray.getColor(R.styleable.HorizontalBarChart_horizontalBarChart_trackColor1, trackColor)
        valueTextColor = typedArray.getColor(R.styleable.HorizontalBarChart_horizontalBarChart_valueTextColor6, valueTextColor)
        labelTextColor = typedArray.getColor(R.styleable.HorizontalBarChart_horizontalBarChartLabelTextColor, labelTextColor)

        // When the style gives no label, the label falls back to whatever text the inflated layout
        // already shows. The value read from index 5 falls back the same way.
        this.label = typedArray.getString(R.styleable.HorizontalBarChart_horizontalBarChart_label0) ?: binding.labelView.text
        this.value = typedArray.getString(5)
                ?: binding.valueView.text
        setPercentage(typedArray.getInteger(4, binding.barView.progress))
        typedArray.recycle()
    }
}
