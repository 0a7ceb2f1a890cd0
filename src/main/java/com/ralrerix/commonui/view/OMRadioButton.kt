/*
 * Provides a Material radio button with an extra error drawable state, so a state-list drawable or
 * color can style it through state_error. setHasError stores the flag, unchecks the button when
 * the flag is set, and refreshes the drawable state, which calls onCreateDrawableState to add or
 * drop the error state.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ralrerix.myoldmutual.R

class OMRadioButton : MaterialRadioButton {

    private var hasError = false

    fun setHasError(value: Boolean) {
        hasError = value
        // Setting an error clears the check; clearing the error does not check it again.
        if(hasError) {
            isChecked = false
        }
        refreshDrawableState()
    }

    fun getHasError(): Boolean {
        return hasError
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.omRadioButtonStyle)

    override fun onCreateDrawableState(i: Int): IntArray {
        // One extra slot is requested so the error state fits in the returned array.
        val es = super.onCreateDrawableState(i + 1)
        if(hasError) {
            mergeDrawableStates(es, ERROR_STATE_SET)
        }
        return es
    }

    companion object {

        /**
         * Single-entry state set, merged in while hasError is true.
         */
        private val ERROR_STATE_SET = intArrayOf(R.attr.state_error)
    }
}
