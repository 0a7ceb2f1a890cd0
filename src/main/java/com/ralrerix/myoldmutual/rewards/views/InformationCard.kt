/*
 * Shows a card with optional heading and description text, an optional action button and a list of
 * value and description rows. Callers set heading and description through the delegated
 * properties, call showButton to reveal and wire the button, and call addRows to fill the list
 * container with one ValueDescriptionTextView per pair. The button and list container are only
 * made visible by those calls, so a card that never receives them leaves both as the layout
 * declares them.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.view.isVisible
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewInformationCardBinding
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import app.textbinding.bindTextView
import instore.view.TextVisibilityAdapter

class InformationCard(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

  private val binding by viewBinding(ViewInformationCardBinding::class)

  var heading by bindTextView(
    R.id.heading,
    TextVisibilityAdapter(this)
  )

  var description by bindTextView(
    R.id.description,
    TextVisibilityAdapter(this)
  )

  /**
   * Each call replaces the button's previous click listener, so only the latest onClick runs.
   */
  fun showButton(
    buttonText: String,
    onClick: () -> Unit
  ) {
    binding.run {
      button.isVisible = true
      button.text = buttonText
      button.setOnClickListener { onClick() }
    }
  }

  init {
    cardElevation = resources.getDimension(R.dimen.cardView_elevation)
  }

  /**
   * Every field defaults to null, which means the row keeps that ValueDescriptionTextView's own
   * setting; only non-null fields are applied.
   */
  data class RowStyling(
    @Dimension val rowValueTextSize: Float? = null,
    val rowValueTypeface: Typeface? = null,
    @ColorInt val rowValueTextColor: Int? = null,
    @Dimension val rowDescriptionTextSize: Float? = null,
    val rowDescriptionTypeface: Typeface? = null,
    @ColorInt val rowDescriptionTextColor: Int? = null
  )

  fun addRows(
    rows: List<Pair<String, String>>,
    rowStyling: RowStyling? = null
  ) {
    /**
     * An empty list leaves the container's visibility and children untouched.
     */
    if (rows.isEmpty()) return

    binding.listContainer.run {
      isVisible = true

      // Top padding applied to every row
      val distance = this@InformationCard.resources.getDimensionPixelSize(R.dimen.margin_medium)

      // The pair's first element becomes the value and the second the description, so "R50" to
      // "Cashback" shows R50 as the value.
      val createKeyValueText: (Pair<String, String>) -> View = { (value, description) ->
        ValueDescriptionTextView(this@InformationCard.context).apply {
          this.value = value
          this.description = description
          if (rowStyling != null) {
            if (rowStyling.rowValueTypeface != null) {
              valueTextTypeface = rowStyling.rowValueTypeface
            }
            if (rowStyling.rowValueTextSize != null) {
              valueTextSize = rowStyling.rowValueTextSize
            }
            if (rowStyling.rowValueTextColor != null) {
              valueTextColor = rowStyling.rowValueTextColor
            }
            if (rowStyling.rowDescriptionTextColor != null) {
              descriptionTextColor = rowStyling.rowDescriptionTextColor
            }
            if (rowStyling.rowDescriptionTextSize != null) {
              descriptionTextSize = rowStyling.rowDescriptionTextSize
            }
            if (rowStyling.rowDescriptionTypeface != null) {
              descriptionTextTypeface = rowStyling.rowDescriptionTypeface
            }
          }
          // Only top padding is set, so every row, the first included, sits margin_medium below
          // what precedes it, and any other padding the row view had is replaced with zero.
          setPadding(
            0,
            distance,
            0,
            0
          )
        }
      }

      // Rows are appended after any already in the container and nothing here removes earlier
      // ones, so two addRows calls with two pairs each leave four rows.
      rows
        .map(createKeyValueText)
        .forEach(this::addView)
    }
  }

}
