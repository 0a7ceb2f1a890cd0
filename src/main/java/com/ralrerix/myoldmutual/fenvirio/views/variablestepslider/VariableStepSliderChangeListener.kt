package com.ralrerix.myoldmutual.fenvirio.views.variablestepslider

import com.google.android.material.slider.Slider
import com.ralrerix.myoldmutual.fenvirio.model.CoverAmountOptions

/** Keeps the value label and the step size of [slider] in step with the slider's value. */
class VariableStepSliderChangeListener(
    private val slider: VariableStepSlider,
    private val configuration: CoverAmountOptions
) : Slider.OnChangeListener {
    override fun onValueChange(view: Slider, value: Float, fromUser: Boolean) {
        slider.updateValueLabel(value)
        slider.updateStepSize()
    }
}
