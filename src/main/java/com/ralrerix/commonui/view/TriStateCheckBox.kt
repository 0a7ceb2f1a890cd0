/*
 * A material check box with a third, indeterminate state, kept in its own flag beside the
 * inherited checked flag. Every change goes through updateState. There, checked clears
 * indeterminate, and drawable state is refreshed when only indeterminate changes, so
 * onCreateDrawableState can add the indeterminate attribute. toggle sends unchecked or
 * indeterminate to checked and checked to unchecked.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import com.ralrerix.myoldmutual.R

class TriStateCheckBox(
  context: Context,
  attrs: AttributeSet?
) : MaterialCheckBox(context, attrs, R.attr.triStateCheckBoxStyle) {

  private var indeterminate: Boolean = true

  var state: CheckState
    get() = when {
      isChecked -> CheckState.CHECKED
      indeterminate -> CheckState.INDETERMINATE
      else -> CheckState.UNCHECKED
    }
    set(value) {
      updateState(value.checked, value.indeterminate)
    }

  init {
    with(context.obtainStyledAttributes(attrs, R.styleable.TriStateCheckBox, R.attr.triStateCheckBoxStyle, R.style.triStateCheckBox)) {
      val checked = getBoolean(0, false)
      val indeterminate = getBoolean(1, false)

      recycle()

      updateState(checked, indeterminate)
    }
  }

  fun updateState(checked: Boolean, indeterminate: Boolean) {
    // super.setChecked rebuilds drawable state only when the checked value changes. So a refresh
    // is forced when checked stays the same but indeterminate differs, for example unchecked to
    // indeterminate.
    val shouldRefreshDrawable = isChecked == checked && this.indeterminate != indeterminate

    // Checked wins: asking for checked with indeterminate true stores indeterminate as false.
    this.indeterminate = !checked && indeterminate
    super.setChecked(checked)

    if (shouldRefreshDrawable) {
      refreshDrawableState()
    }
  }

  override fun getAccessibilityClassName(): CharSequence {
    return TriStateCheckBox::class.java.name
  }

  override fun onAttachedToWindow() {
    // Set before super.onAttachedToWindow so the flag is in effect when the superclass attaches.
    isUseMaterialThemeColors = true

    super.onAttachedToWindow()
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (indeterminate) {
      mergeDrawableStates(drawableState, STATE_INDETERMINATE)
    }
    return drawableState
  }

  override fun setChecked(checked: Boolean) {
    updateState(checked, false)
  }

  fun setIndeterminate(indeterminate: Boolean) {
    updateState(false, indeterminate)
  }

  override fun toggle() {
    state = when (state) {
      TriStateCheckBox.CheckState.UNCHECKED,
      TriStateCheckBox.CheckState.INDETERMINATE -> CheckState.CHECKED
      TriStateCheckBox.CheckState.CHECKED -> CheckState.UNCHECKED
    }
  }

  enum class CheckState(
    val checked: Boolean,
    val indeterminate: Boolean
  ) {
    UNCHECKED(false, false),
    INDETERMINATE(false, true),
    CHECKED(true, false)
  }

  companion object {
    private val STATE_INDETERMINATE = intArrayOf(R.attr.state_indeterminate)
  }
}
