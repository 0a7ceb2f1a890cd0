package app.slider

import com.google.android.material.slider.Slider
import com.ralrerix.myoldmutual.fenvirio.model.CoverAmountOptions
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider

/**
 * Rounds the slider to the nearest step and clamps it to the cover range when a drag is released.
 */
class CoverAmountSliderBinder(
    private val slider: VariableStepSlider,
    private val coverAmountOptions: CoverAmountOptions,
) : Slider.OnSliderTouchListener {

    override fun onStopTrackingTouch(slider1: Slider) {
        slider.apply {
            // Update the step size before rounding the value
            updateStepSize()

            // Round to the nearest step and keep the result within the cover amount range
            val value = slider1.value + slider1.stepSize / 2
            // Adding half a step, then dropping the remainder, rounds halves up: 1300 with step
            // 500 gives 1550, minus 50, so 1500.
            val clampedValue = (value - value % slider1.stepSize).coerceIn(
                coverAmountOptions.min.toFloat(),
                coverAmountOptions.max.toFloat(),
            )
            slider1.value = clampedValue
        }
    }

    /**
     * Nothing happens on touch start; rounding runs only on release.
     */
    override fun onStartTrackingTouch(slider1: Slider) {}
}
