/*
 * Builds a row of one-character OMEditText fields in init from styled attributes, with 4 numeric
 * fields by default, plus a message text. Typing into a field clears the next field and moves
 * focus to it. Non-blank text in the last field calls onPinEnteredListener. pin joins the fields'
 * text, and isComplete checks that none is blank. setMessage colours the message and switches
 * every field's error state with it, while reset clears fields and, by default, the message.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewPinInputBinding
import app.interop.getTextMarkup
import app.fragment.ext.applyTextSizeFromAttr
import app.listeners.SimpleTextWatcher
import com.ralrerix.commonui.delegates.viewBinding

class PinInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  private val binding: ViewPinInputBinding by viewBinding(ViewPinInputBinding::class)

  @ColorInt
  private var normalColor: Int = 0

  @ColorInt
  private var errorColor: Int = 0

  private var pinInputs: Array<OMEditText> = arrayOf()

  val pin: String
    get() = pinInputs.joinToString("") { it.text.toString() }

  val isComplete: Boolean
    get() = pinInputs.all { !it.text.isNullOrBlank() }

  fun setMessageResource(@StringRes resId: Int, isError: Boolean) {
    setMessage(context.getTextMarkup(resId), isError)
  }

  fun setMessage(message: CharSequence?, isError: Boolean) {
    binding.pinMessage.text = message
    binding.pinMessage.setTextColor(if (isError) errorColor else normalColor)

    if (isError) {
      // The fields' error state follows the isError flag, so a non-error message clears any
      // earlier error state.
      pinInputs.forEach { it.setErrorSpace() }
    } else {
      pinInputs.forEach { it.clearError() }
    }
  }

  var onPinEnteredListener: ((PinInputView) -> Unit)? = null

  fun reset(clearMessage: Boolean = true) {
    // Blank text is ignored by PinTextWatcher, so clearing the fields neither moves focus nor
    // reports a pin.
    pinInputs.forEach {
      it.text = null
      it.clearError()
    }

    if (clearMessage) {
      setMessage(null, false)
    }
  }

  init {
    context.obtainStyledAttributes(
      attrs,
      R.styleable.PinInputView,
      R.attr.pinInputViewStyle,
      -1
    ).apply {

      normalColor = getColor(
        6,
        ContextCompat.getColor(context, R.color.grey_steel)
      )

      errorColor = getColor(
        3,
        ContextCompat.getColor(context, R.color.red)
      )

      binding.pinMessage.applyTextSizeFromAttr(
        this,
        9
      )

      setMessage(
        getString(
          8
        ),
        false
      )

      // Default is 4 fields with the TYPE_CLASS_NUMBER input type.
      val pinCount = getInt(7, 4)
      val inputType = getInt(
        2,
        InputType.TYPE_CLASS_NUMBER
      )

      // The fallback is used as a pixel value, so the default width is 50 px whatever the density.
      val pinWidth = getDimensionPixelSize(
        5,
        50
      )

      val pinSize = getDimensionPixelSize(
        0,
        this@PinInputView.resources.getDimensionPixelSize(R.dimen.text_xxx_large)
      )

      val textAppearance = getResourceId(
        4,
        -1
      )

      // The text colour is overridden only when the attribute is present; null keeps the colour
      // from the theme.
      val textColor = if (!hasValue(1)) null else {
        getColor(1, Color.MAGENTA)
      }

      // Recycling is safe here because every value needed later has already been copied to a
      // local.
      recycle()

      // Fields are themed by the textAppearance resource when one is given. Otherwise they use the
      // style that pinInputViewStyle resolves to in the current theme.
      val pinInputContext = if (textAppearance != -1)
        ContextThemeWrapper(context, textAppearance)
      else ContextThemeWrapper(
        context,
        TypedValue().apply {
          context.theme.resolveAttribute(R.attr.pinInputViewStyle, this, true)
        }.resourceId
      )

      pinInputs = Array(pinCount) {
        OMEditText(pinInputContext, null).apply {
          // Each field needs a generated id so that fieldFlow can reference it.
          id = View.generateViewId()
          editText.inputType = inputType
          // The one-character limit means each keystroke fills a field and triggers its watcher
          // once.
          editText.filters = arrayOf(InputFilter.LengthFilter(1))
          // pinSize is already in pixels, so COMPLEX_UNIT_PX stops it being scaled a second time.
          editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pinSize.toFloat())
          if (textColor != null) {
            editText.setTextColor(textColor)
          }
        }
      }

      // Each field passes focus on to the next one; the last one reports the entered pin.
      pinInputs.forEachIndexed { index, editText ->
        if (index < pinInputs.lastIndex) {
          editText.addTextWatcher(
            PinTextWatcher(pinInputs[index + 1])
          )
        }
      }

      pinInputs.last().addTextWatcher(
        PinTextWatcher()
      )

      pinInputs.forEach {
        addView(
          it,
          LayoutParams(pinWidth, LayoutParams.WRAP_CONTENT)
        )
        // Each field is a child of this layout and is also referenced by fieldFlow, which lays out
        // the fields.
        binding.fieldFlow.addView(it)
      }
    }
  }

  /**
   * With a next field, non-blank input moves focus onward; without one, it reports the pin.
   */
  inner class PinTextWatcher(private val next: OMEditText? = null) : SimpleTextWatcher {

    override fun afterTextChanged(s: Editable?) {
      if (!s.isNullOrBlank()) {
        if (next != null) {
          // Clearing first lets typing overwrite an old character. The cleared field's watcher
          // sees blank text and does nothing, so the chain stops there. For example, typing 5 into
          // the first of 4 fields clears the second field and focuses it.
          next.text = null
          next.requestFocus()
        } else {
          // Fires each time the last field gets non-blank text, even if earlier fields are blank,
          // so listeners can check isComplete.
          onPinEnteredListener?.invoke(this@PinInputView)
        }
      }
    }
  }
}
