package app.goals.ui

import android.graphics.Typeface
import app.listeners.HorizontalBarChart
import com.ralrerix.myoldmutual.goals.views.GoalsAdditionalInfoCard
import com.ralrerix.myoldmutual.home.views.TableRowView

// The bar and row setters of the savings insights tab, on the app's HorizontalBarChart and
// TableRowView properties.

internal fun HorizontalBarChart.setLabelTextColor(color: Int) { labelTextColor = color }

internal fun HorizontalBarChart.setValueTextColor(color: Int) { valueTextColor = color }

internal fun HorizontalBarChart.setLabel(text: CharSequence?) { label = text }

internal fun HorizontalBarChart.setValue(text: CharSequence?) { value = text }

/** Colours the track and progress, then builds the progress drawable. */
internal fun HorizontalBarChart.setupProgressDrawable(trackColor: Int, progressColor: Int) {
    this.trackColor = trackColor
    this.progressColor = progressColor
    setupProgressDrawable()
}

internal fun TableRowView.setColumnTwoValueTextColor(color: Int) { columnTwoValueTextColor = color }

internal fun TableRowView.setColumnTwoValueTypeface(typeface: Typeface) { columnTwoValueTypeface = typeface }

/** The adviser card of a tab; the app's card takes no button drawable. */
internal fun GoalsAdditionalInfoCard.bindCard(cardHeadingText: CharSequence?, cardSubheadingText: CharSequence?, cardButtonText: CharSequence?, buttonDrawableResId: Int?) =
    bindCard(heading = cardHeadingText, content = cardSubheadingText, action = cardButtonText, image = null)
