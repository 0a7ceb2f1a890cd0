/*
 * A compound control that pairs a check box with a clickable label and a validation message, set
 * up from XML attributes and exposed through properties that delegate to the inner views. The init
 * block reads the attributes, installs the default label click handler and sizes the message area
 * from optional. validate() sets hasError for a required box that is unchecked. The hasError
 * setter shows the message and refreshes drawable state. Checked and error flags survive state
 * saving through SavedState.
 */
package com.ralrerix.commonui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.ralrerix.commonui.databinding.ViewSeparableCheckBoxBinding
import com.ralrerix.myoldmutual.R
import app.ui.getFontCompat
import app.listeners.CheckedChangeHandler
import app.parcel.ParcelableCreator
import app.parcel.ParcelableModel
import app.textbinding.bindTextView
import markup.toStyledText
import app.fragment.ext.applyTextSizeFromAttr
import com.ralrerix.commonui.delegates.viewBinding

class SeparableCheckBox(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  private val binding by viewBinding<ViewSeparableCheckBoxBinding>()

  /**
   * Setting this shows or hides the message and asks the inner check box to rebuild its drawable
   * state, so error styling follows the flag without a separate call.
   */
  var hasError: Boolean = false
    set(value) {
      field = value
      binding.validationTextView.isInvisible = !value
      binding.checkBox.refreshDrawableState()
    }

  var text: CharSequence? by bindTextView(R.id.checkboxTextView)

  var errorText: CharSequence? by bindTextView(R.id.checkboxValidationTextView)

  /**
   * Read in init to pick the message area's starting visibility, so changing it later alters
   * validation but not that visibility.
   */
  var optional: Boolean = true

  /**
   * Only the right padding of the inner check box is read and written; the other three sides are
   * kept.
   */
  var buttonPadding: Int
    @Px get() = binding.checkBox.paddingRight
    set(@Px value) = with(binding.checkBox) {
      setPadding(paddingLeft, paddingTop, value, paddingBottom)
    }

  var buttonTint: ColorStateList?
    get() = binding.checkBox.buttonTintList
    set(value) {
      binding.checkBox.buttonTintList = value
    }

  var errorTextColor: Int
    @ColorInt get() = binding.validationTextView.currentTextColor
    set(@ColorInt value) {
      binding.validationTextView.setTextColor(value)
    }

  var textColor: Int
    @ColorInt get() = binding.textView.currentTextColor
    set(@ColorInt value) {
      binding.textView.setTextColor(value)
    }

  init {
    // Attributes are read by styleable index, and most are applied only when present, so layout
    // defaults stay otherwise; the error colour falls back to magenta when absent.
    with(context.obtainStyledAttributes(attrs, R.styleable.SeparableCheckBox)) {
      text = getText(2)
      errorText = getString(6)?.toStyledText(context)
      optional = getBoolean(8, optional)

      binding.textView.applyTextSizeFromAttr(this, 0)
      if (hasValue(3)) {
        binding.textView.typeface =
            this@SeparableCheckBox.getFontCompat(getResourceId(3, R.font.montserrat_bold))
      }

      if (hasValue(1)) {
        textColor = getColor(1, Color.MAGENTA)
      }

      errorTextColor = getColor(7, Color.MAGENTA)

      if (hasValue(4)) {
        buttonTint =
            getColorStateList(4)
      }

      if (hasValue(5)) {
        buttonPadding = getDimensionPixelSize(5, 0)
      }

      recycle()
    }

    // Null goes through the override below, which makes a label tap toggle the check box.
    setOnClickListener(null)

    // A required box keeps the space for its validation message; an optional one collapses it
    binding.validationTextView.visibility = if (optional) View.GONE else View.INVISIBLE
  }

  fun isChecked(): Boolean {
    return binding.checkBox.isChecked
  }

  fun setChecked(checked: Boolean) {
    binding.checkBox.isChecked = checked
  }

  fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
    // A non-null listener goes straight to the inner check box; null installs a
    // CheckedChangeHandler built around this view instead of clearing it.
    listener?.let(binding.checkBox::setOnCheckedChangeListener)
        ?: binding.checkBox
            .setOnCheckedChangeListener(CheckedChangeHandler(this))
  }

  override fun setOnClickListener(l: OnClickListener?) {
    l?.let(binding.textView::setOnClickListener)
        ?: binding.textView.setOnClickListener { binding.checkBox.toggle() }
  }

  fun isCheckedOrOptional(): Boolean {
    return optional || isChecked()
  }

  /**
   * Only a required box updates hasError, so an optional one keeps whatever error it had. Example:
   * required and unchecked sets hasError true and returns false; once checked, the next call
   * clears it and returns true.
   */
  fun validate(): Boolean {
    if (!optional) hasError = !isCheckedOrOptional()
    return isCheckedOrOptional()
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // One extra slot is reserved so mergeDrawableStates has room for the error state.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (hasError) {
      mergeDrawableStates(drawableState, ERROR_STATE)
    }
    return drawableState
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      // Restored through setChecked, so a checked-change listener on the inner box may fire.
      setChecked(state.checked)
      hasError = state.hasError
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    return SavedState(super.onSaveInstanceState()).apply {
      checked = isChecked()
      hasError = this@SeparableCheckBox.hasError
    }
  }

  class SavedState : BaseSavedState, ParcelableModel {
    companion object {
      @JvmField @Suppress("unused")
      val CREATOR: Parcelable.Creator<SavedState> = object : ParcelableCreator<SavedState>() {
        override fun createFromSourceWithLoader(source: Parcel, loader: ClassLoader): SavedState {
          return SavedState(source, loader)
        }

        override fun createFromSource(source: Parcel): SavedState {
          return SavedState(source)
        }

        override fun createArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }

    var checked: Boolean = false
    var hasError: Boolean = false

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel) : super(source) {
      readFromParcel(source)
    }

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
      readFromParcel(source)
    }

    /**
     * Each flag follows the superclass data as 1 or 0, and readFromParcel must read them back in
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeInt(if (checked) 1 else 0)
      out.writeInt(if (hasError) 1 else 0)
    }

    fun readFromParcel(source: Parcel) {
      checked = source.readInt() != 0
      hasError = source.readInt() != 0
    }
  }

  companion object {
    private val ERROR_STATE = intArrayOf(R.attr.state_error)

    /** A label tap toggles the box, as the shared Java click listener calls it. */
    @JvmStatic
    fun toggleCheckBox(checkBox: SeparableCheckBox, view: android.view.View?) = checkBox.binding.checkBox.toggle()
  }
}
