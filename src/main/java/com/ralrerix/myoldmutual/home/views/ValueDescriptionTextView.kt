/*
 * Stacks a value text view above a description text view in a vertical LinearLayout, reaching both
 * through a view binding. With autoHide on, a blank value hides the whole view. The constructor
 * reads styled attributes in a set order: autoHide comes before value so the first value already
 * obeys it, and colors default to the current ones so missing attributes keep the layout's colors.
 * The remaining members adjust the size, color, typeface, gravity, margin and line limits of
 * either view.
 */
package com.ralrerix.myoldmutual.home.views

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewValueDescriptionBinding
import app.fragment.ext.applyTextSizeFromAttr
import app.textbinding.bindTextView
import app.common.text.toggleVisibilityOnTextChanged
import app.ui.getFontCompat
import com.ralrerix.commonui.delegates.viewBinding

/** Vertical layout showing a value above its description. */
// @formatter:off
class ValueDescriptionTextView : LinearLayout {
  private val binding by viewBinding(ViewValueDescriptionBinding::class)

  /**
   * Read by the value callback on each change, so switching it later does not re-check the current
   * visibility.
   */
  var autoHide = true

  /** Value - Primary text of the top text view. */
  var value by bindTextView(R.id.primary) { _, newText ->
    if (autoHide) {
      // Hides the entire layout, description included, when the value is null or blank.
      this@ValueDescriptionTextView.visibility = if (newText.isNullOrBlank()) GONE else VISIBLE
    }
  }

  /** Description - Secondary text of the bottom text view. */
  var description by bindTextView(R.id.secondary, this::toggleVisibilityOnTextChanged)

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    orientation = LinearLayout.VERTICAL

    // Indices into R.styleable.ValueDescriptionTextView
    context.obtainStyledAttributes(attrs, R.styleable.ValueDescriptionTextView).run {
      // Read first so the value assigned next already follows this setting.
      autoHide = getBoolean(4, true)
      value = getString(1)
      description = getString(7)
      // Passing the current color as the default keeps the layout's color when the attribute is
      // absent.
      valueTextColor = getColor(6, valueTextColor)
      descriptionTextColor = getColor(5, descriptionTextColor)
      binding.primary.applyTextSizeFromAttr(this, 11)
      binding.secondary.applyTextSizeFromAttr(this, 10)


      // Optional attributes are applied only when present, which leaves the layout defaults
      // untouched.
      if (hasValue(2)) {
        binding.primary.maxLines = getInt(2, 0)
      }

      if (hasValue(0)) {
        // An attribute value n selects the TruncateAt constant whose ordinal is n - 1, and first
        // throws if none matches.
        binding.primary.ellipsize = TextUtils.TruncateAt.values().first {
          it.ordinal == (getInt(0, 0) - 1)
        }
      }

      if (hasValue(9)) {
        setDescriptionMargin(getDimensionPixelOffset(9, 0))
      }

      if (hasValue(3)) {
        valueTextTypeface = this@ValueDescriptionTextView.getFontCompat(getResourceId(3, -1))
      }

      if (hasValue(8)) {
        descriptionTextTypeface = this@ValueDescriptionTextView.getFontCompat(getResourceId(8, -1))
      }

      recycle()
    }
  }

  /** Set both of the textViews to register as allCaps (or not). */
  fun setAllCaps(valueAllCaps: Boolean = false, descriptionAllCaps: Boolean = false) {
    binding.primary.isAllCaps = valueAllCaps
    binding.secondary.isAllCaps = descriptionAllCaps
  }

  /**
   * A null currency clears the value, which hides the whole view when autoHide is on.
   */
  fun bindCurrency(currency: OMCurrency?, descriptionText: CharSequence?) {
    value = currency?.decoratedValue
    description = descriptionText
  }

  /** Sets the value label's layout gravity to [primaryGravity] and the description label's to [secondaryGravity], re-applying each label's layout params. */
  fun setGravities(primaryGravity: Int, secondaryGravity: Int) {
    with(binding.primary) {
      // Assigning layoutParams back makes the view request a new layout, and the cast throws if
      // the params are not LinearLayout ones.
      layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
        gravity = primaryGravity
      }
    }
    with(binding.secondary) {
      layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
        gravity = secondaryGravity
      }
    }
  }

  fun setDescriptionMargin(value: Int) {
    with(binding.secondary) {
      // The value is in pixels and is applied as the description's top margin.
      layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = value }
    }
  }

  /**
   * Converts the dimension resource to whole pixels before applying it.
   */
  fun setDescriptionMarginRes(@DimenRes value: Int) {
    setDescriptionMargin(resources.getDimensionPixelOffset(value))
  }

  /** Color of the bottom text view, description text. */
  var descriptionTextColor: Int
    @ColorInt get() = binding.secondary.currentTextColor
    set(@ColorInt value) = binding.secondary.setTextColor(value)

  /**
   * The getter and setter both use pixels, so reading a size and writing it back leaves it
   * unchanged instead of rescaling it as sp.
   */
  var descriptionTextSize
    get() = binding.secondary.textSize
    set(value) = binding.secondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

  var descriptionTextTypeface: Typeface?
    get() = binding.secondary.typeface
    set(value) {
      binding.secondary.typeface = value
    }

  /** Color of the top text view, usually, a value. */
  var valueTextColor: Int
    @ColorInt get() = binding.primary.currentTextColor
    set(@ColorInt value) = binding.primary.setTextColor(value)

  var valueTextSize
    get() = binding.primary.textSize
    set(value) = binding.primary.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

  var valueTextTypeface: Typeface?
    get() = binding.primary.typeface
    set(value) {
      binding.primary.typeface = value
    }

  /** Set the description, bottom text view. */
  fun setDescription(@StringRes resId: Int) {
    // Goes through the bound property, so the same visibility callback runs as for a direct
    // assignment.
    description = context.getString(resId)
  }

  /** Set the value, top text view. */
  fun setValue(@StringRes resId: Int) {
    value = context.getString(resId)
  }

  fun setValueEllipsize(ellipsize: TextUtils.TruncateAt) {
    binding.primary.ellipsize = ellipsize
  }

  fun setValueMaxLines(maxLines: Int) {
    binding.primary.maxLines = maxLines
  }
}
