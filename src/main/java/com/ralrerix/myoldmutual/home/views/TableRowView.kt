/*
 * Lays out one table row of two value and description column pairs, inflating one of three layouts
 * chosen by RowBehaviour and then looking up the same view ids in it. Text reaches the views
 * through the bindTextView properties, usually all four at once via setRowValues or set. Change
 * callbacks hide blank descriptions and, when enabled, pad a truncated first value after layout.
 * The bottom divider ends up visible, invisible but holding its space, or gone, depending on
 * hasSeparator and keepSeparatorMargin, which the constructor sets from styled attributes.
 */
package com.ralrerix.myoldmutual.home.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewTableRowEndDominantBinding
import com.ralrerix.myoldmutual.databinding.ViewTableRowRatioBasedBinding
import com.ralrerix.myoldmutual.databinding.ViewTableRowStartDominantBinding
import app.fragment.ext.setEndPaddingIfTruncated
import app.textbinding.bindTextView
import app.ui.setPaddingDimens

/**
 * Represents a row in a table-like structure.
 * Shows two label-description pairs side-by-side.
 */
class TableRowView : ConstraintLayout {
  // region Bindings
  var leftValue by bindTextView(R.id.columnOneValueTextView, ::onColumnOneValueTextChanged)
  var rightValue by bindTextView(R.id.columnTwoValueTextView)
  /**
   * Both descriptions share one callback, so they follow the same hiding rule.
   */
  var leftDescription by bindTextView(R.id.columnOneDescTextView, ::onDescriptionTextChanged)
  var rightDescription by bindTextView(R.id.columnTwoDescTextView, ::onDescriptionTextChanged)
  // endregion

  // @formatter:off
  private val bottomDivider: View
  internal val columnOneValueTextView: TextView
  internal val columnOneDescTextView: TextView
  internal val columnTwoValueTextView: TextView
  internal val columnTwoDescTextView: TextView

  var columnTwoValueTextColor: Int
    /**
     * Returns only the default entry of the view's color state list, so colors for other states
     * are not reported.
     */
    @ColorInt get() = columnTwoValueTextView.textColors.defaultColor
    @ColorInt set(value) = columnTwoValueTextView.setTextColor(value)

  var columnTwoValueTypeface: Typeface
    get() = columnTwoValueTextView.typeface
    set(value) = columnTwoValueTextView.setTypeface(value)

  /**
   * Nullable because it is found with findViewById, so setColumnRatio does nothing when the
   * inflated layout lacks this guideline.
   */
  private val valueStartGuide: Guideline?

  var hasSeparator: Boolean
    get() = bottomDivider.isVisible
    set(hasSeparator) {
      // Example: hasSeparator false with keepSeparatorMargin true gives INVISIBLE, which keeps the
      // divider's height in the row; with both false the divider is GONE.
      bottomDivider.visibility = when {
        hasSeparator -> View.VISIBLE
        keepSeparatorMargin -> View.INVISIBLE // Still keeps space
        else -> View.GONE
      }
    }

  // When set, descriptions stay hidden.
  internal var alwaysShowDescription: Boolean = false

  val behaviour: RowBehaviour

  /**
   * Without attrs the attribute defaults apply: the margin is kept, there is no separator, and
   * bottom padding is added.
   */
  constructor(context: Context) : this(context, null, RowBehaviour.RATIO_BASED)

  constructor(context: Context, attrs: AttributeSet?, behaviour: RowBehaviour) : super(context, attrs) {
    val layout = LayoutInflater.from(context)
    when (behaviour) {
      RowBehaviour.RATIO_BASED -> ViewTableRowRatioBasedBinding.inflate(layout, this)
      RowBehaviour.END_DOMINANT -> ViewTableRowEndDominantBinding.inflate(layout, this)
      RowBehaviour.START_DOMINANT -> ViewTableRowStartDominantBinding.inflate(layout, this)
    }

    // Views are looked up only after inflation, and requireViewById throws if the chosen layout
    // lacks one of these ids.
    bottomDivider = ViewCompat.requireViewById<View>(this, R.id.bottomDivider)
    columnOneValueTextView = ViewCompat.requireViewById<TextView>(this, R.id.columnOneValueTextView)
    columnOneDescTextView = ViewCompat.requireViewById<TextView>(this, R.id.columnOneDescTextView)
    columnTwoValueTextView = ViewCompat.requireViewById<TextView>(this, R.id.columnTwoValueTextView)
    columnTwoDescTextView = ViewCompat.requireViewById<TextView>(this, R.id.columnTwoDescTextView)
    valueStartGuide = findViewById(R.id.valueStartGuide)

    this.behaviour = behaviour

    // Indices into R.styleable.TableRowView
    context.obtainStyledAttributes(attrs, R.styleable.TableRowView).run {
      // State variables
      keepSeparatorMargin = getBoolean(1, true)
      // Set after keepSeparatorMargin, because the hasSeparator setter reads it to choose between
      // INVISIBLE and GONE.
      hasSeparator = getBoolean(2, false)

      // Attribute 0 defaults to true, so bottom padding is added unless the XML turns it off.
      if (getBoolean(0, true)) {
        this@TableRowView.setPaddingDimens(
          bottom = R.dimen.productDetailContent_tableItem_margin
        )
      }
      recycle()
    }
  }

  /**
   * The initializer stores false directly without calling the setter and runs before the
   * constructor body. The constructor then sets the real value from attributes once bottomDivider
   * exists.
   */
  var keepSeparatorMargin: Boolean = false
    set(value) {
      field = value

      // Apply changes
      if (bottomDivider.visibility != View.VISIBLE) {
        // Only a divider that is not shown is switched, so changing this never hides a visible
        // separator.
        bottomDivider.visibility = if (value) {
          View.INVISIBLE
        } else {
          View.GONE
        }
      }
    }

  /**
   * If this is enabled before the first layout, nothing is applied until the next change to
   * leftValue.
   */
  var addPaddingWhenWrapping: Boolean = false
    set(value) {
      field = value
      if (!value) {
        // Disabling clears all padding. While enabled, end padding is re-added per text change in
        // onColumnOneValueTextChanged.
        columnOneValueTextView.setPadding(0, 0, 0, 0)
      } else if (columnOneValueTextView.isLaidOut) {
        columnOneValueTextView.setEndPaddingIfTruncated(R.dimen.margin_small)
      }
    }

  private fun onColumnOneValueTextChanged(view: TextView, oldText: CharSequence?, newText: CharSequence?) {
    if (addPaddingWhenWrapping && !newText.isNullOrBlank()) {
      // doOnLayout waits for any pending layout, so truncation is measured on laid-out text. Blank
      // text leaves earlier padding in place.
      view.doOnLayout { view.setEndPaddingIfTruncated(R.dimen.margin_small) }
    }
  }

  fun onDescriptionTextChanged(view: TextView, value: CharSequence?, description: CharSequence?) {
    // alwaysShowDescription forces the view gone whatever the text is. Only the new text is used.
    view.isGone = description.isNullOrBlank() || alwaysShowDescription
  }

  /** Entrance method to modify the TableRowView. Updates all 4 text views at once. */
  fun setRowValues(
    leftValue: CharSequence?,
    rightValue: CharSequence?,
    leftDescription: CharSequence? = null,
    rightDescription: CharSequence? = null
  ) {
    // Each assignment fires its own callback, so descriptions left at their null defaults end up
    // hidden.
    this.leftValue = leftValue
    this.rightValue = rightValue
    this.leftDescription = leftDescription
    this.rightDescription = rightDescription
  }

  /**
   * Holds the four texts of a row so they can be passed around as data and applied with set.
   */
  data class RowData(
    val leftValue: CharSequence?,
    val rightValue: CharSequence?,
    val leftDescription: CharSequence? = null,
    val rightDescription: CharSequence? = null
  )

  fun set(rowData: RowData) {
    setRowValues(rowData.leftValue, rowData.rightValue, rowData.leftDescription, rowData.rightDescription)
  }

  fun setColumnRatio(ratio: Float) {
    // Example: 0.4f moves the guideline to 40% of the row width. The other behaviours ignore the
    // call.
    if (behaviour == RowBehaviour.RATIO_BASED) {
      valueStartGuide?.setGuidelinePercent(ratio)
    }
  }

  /**
   * Chooses which row layout the constructor inflates and cannot change after construction.
   */
  enum class RowBehaviour {
    RATIO_BASED,
    END_DOMINANT,
    START_DOMINANT
  }
}
