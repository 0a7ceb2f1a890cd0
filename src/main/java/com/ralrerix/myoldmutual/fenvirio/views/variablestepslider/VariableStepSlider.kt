/*
 * A slider whose step size changes with its current value, driven by a list of step ranges sorted
 * by minimum. setConfiguration must run before the step helpers are used. It loads the ranges,
 * sets the slider bounds, the starting value and the initial step, then installs the change, touch
 * and button listeners. After each button move the step size is recomputed from the range that
 * holds the new value. The init block only applies the attribute colours to the track, thumb, halo
 * and button icons.
 */
package com.ralrerix.myoldmutual.fenvirio.views.variablestepslider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewVariableStepSliderBinding
import com.ralrerix.myoldmutual.fenvirio.model.CoverAmountOptions
import com.ralrerix.myoldmutual.fenvirio.model.StepRange
import fenvirio.listeners.toStandardRandValue

class VariableStepSlider(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding by viewBinding(ViewVariableStepSliderBinding::class)

    /**
     * Empty until setConfiguration runs, then sorted by range minimum.
     */
    private var stepRanges = listOf<StepRange>()
    /**
     * Holds the minimum of each range in the same order; decrementStep uses it to spot a value
     * sitting exactly on a range start.
     */
    private var rangeStarts = listOf<Int>()
    val value
        get() = binding.slider.value

    init {
        val styleableAttrs = context.obtainStyledAttributes(attrs, R.styleable.VariableStepSlider)

        val activeTrackColor = styleableAttrs.getColor(R.styleable.VariableStepSlider_activeTrackColor, Color.BLACK)
        val inactiveTrackColor = styleableAttrs.getColor(R.styleable.VariableStepSlider_inactiveTrackColor, Color.BLACK)
        val thumbColor = styleableAttrs.getColor(R.styleable.VariableStepSlider_variableStepSliderThumbColor, Color.WHITE)
        val haloColor = styleableAttrs.getColor(R.styleable.VariableStepSlider_variableStepSliderHaloColor, Color.BLACK)

        binding.slider.apply {
            // Customise slider appearance
            trackActiveTintList = ColorStateList.valueOf(activeTrackColor)
            trackInactiveTintList = ColorStateList.valueOf(inactiveTrackColor)
            thumbTintList = ColorStateList.valueOf(thumbColor)
            haloTintList = ColorStateList.valueOf(haloColor)
        }

        binding.btnDecrement.setIconColor(inactiveTrackColor)
        binding.btnIncrement.setIconColor(inactiveTrackColor)
        styleableAttrs.recycle()
    }

    fun getCurrentStepSize(): Float {
        // The value is truncated to Int, and the first matching range in sorted order wins. If
        // nothing matches, the last range's step is used. If no configuration is loaded, last()
        // throws.
        val range = stepRanges.find { it.range.contains(value.toInt()) }
        return range?.stepSize ?: stepRanges.last().stepSize
    }

    fun setConfiguration(configuration: CoverAmountOptions, value: Float, onValueChangeListener: StepValueListener?) {
        // sortedWith is stable, so ranges with equal minimums keep their configured order.
        stepRanges = configuration.sliderStepConfiguration.stepRanges.sortedWith(StepRangeComparator())
        rangeStarts = stepRanges.map { it.range.min }
        // A value of zero or less means no value was given, so the configuration minimum is used;
        // for example, 0 with min 1000 shows 1000.
        updateValueLabel(if (value > 0) value else configuration.min.toFloat())

        binding.slider.apply {
            // The track starts at 0, while the decrement button stops at configuration.min.
            valueFrom = 0f
            valueTo = configuration.max.toFloat()
            this.value = if (value > 0) value else configuration.min.toFloat()
            // Unlike getCurrentStepSize there is no fallback, so a start value outside every range
            // throws NoSuchElementException.
            val range = stepRanges.first { it.range.contains(this.value.toInt()) }
            stepSize = range.stepSize

            // Clearing first keeps repeated setConfiguration calls from stacking duplicate
            // listeners.
            clearOnChangeListeners()
            clearOnSliderTouchListeners()
            addOnChangeListener(VariableStepSliderChangeListener(this@VariableStepSlider, configuration))
            addOnSliderTouchListener(VariableStepSliderTouchListener(this@VariableStepSlider, configuration, onValueChangeListener))
            // A step from the buttons is a finished change, as letting go of the thumb is.
            binding.btnIncrement.setOnClickListener { view -> incrementStep(this@VariableStepSlider, configuration.max, view); onValueChangeListener?.onValueChanged(this.value) }
            binding.btnDecrement.setOnClickListener { view -> decrementStep(this@VariableStepSlider, configuration.min, view); onValueChangeListener?.onValueChanged(this.value) }
        }

        binding.min.text = configuration.min.toBigDecimal().toStandardRandValue(context)
        binding.max.text = configuration.max.toBigDecimal().toStandardRandValue(context)
    }

    fun updateValueLabel(value: Float) {
        binding.label.text = value.toBigDecimal().toStandardRandValue(context)
    }

    /**
     * Call after each value change so the next step matches the range the new value lies in.
     */
    fun updateStepSize() {
        binding.slider.stepSize = getCurrentStepSize()
    }

    fun setLabelFormatter(formatter: (Float) -> String) {
        binding.slider.setLabelFormatter(formatter)
    }

    interface StepValueListener {
        fun onValueChanged(value: Float)
    }

    companion object {
        private val TAG = VariableStepSlider::class.simpleName

        /**
         * Adds the step of the range the value was in before the move, then switches to the step
         * of the range it lands in.
         */
        fun incrementStep(slider: VariableStepSlider, maxValue: Int, view: View?) {
            // Increment only while the current value is below the slider max value
            if (slider.value < maxValue) {
                slider.binding.slider.value += slider.binding.slider.stepSize
                slider.updateStepSize()
            }
        }

        fun decrementStep(slider: VariableStepSlider, minValue: Int, view: View?) {
            // Subtract only while the current value is above the slider min value
            if (slider.value > minValue) {
                val currentValue = slider.binding.slider.value
                val subtractValue = when {
                    // On a range start, it steps back by the step of the range below. With ranges
                    // starting at 0 (step 100) and 1000 (step 500), the value 1000 becomes 900,
                    // not 500. This relies on stepRanges being sorted.
                    slider.rangeStarts.contains(currentValue.toInt()) -> {
                        val previousRange = slider.stepRanges.findLast { it.range.min < currentValue }
                        // There is no range below the first range's start, so the current step is
                        // used there.
                        previousRange?.stepSize ?: slider.binding.slider.stepSize
                    }
                    else -> slider.binding.slider.stepSize
                }

                slider.binding.slider.value -= subtractValue
                slider.updateStepSize()
            }
        }
    }
}
