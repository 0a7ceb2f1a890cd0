package com.ralrerix.myoldmutual.fenvirio.views.variablestepslider

import com.google.android.material.slider.Slider
import com.ralrerix.myoldmutual.fenvirio.model.CoverAmountOptions

/**
 * Once the user lets go of the slider, a value below the configured minimum is raised to it and
 * the listener is told the value.
 */
class VariableStepSliderTouchListener(
    private val slider: VariableStepSlider,
    private val configuration: CoverAmountOptions,
    private val onValueChangeListener: VariableStepSlider.StepValueListener?
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(view: Slider) {}

    override fun onStopTrackingTouch(view: Slider) {
        if (view.value < configuration.min) view.value = configuration.min.toFloat()
        onValueChangeListener?.onValueChanged(view.value)
    }
}
