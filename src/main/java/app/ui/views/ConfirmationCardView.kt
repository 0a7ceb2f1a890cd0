/*
 * Shows a card with a heading and rows of value and description text, grouped into sections with a
 * divider between each pair of sections. Each call to set rebuilds the content from scratch, so a
 * second call replaces the rows rather than adding to them. The edit button's visibility and click
 * listener are set through their own methods, and set does not change them.
 */
package app.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.card.CardDetail
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewConfirmationCardBinding
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import app.ui.spaceChildren
import com.ralrerix.commonui.delegates.viewBinding

class ConfirmationCardView : MaterialCardView {
    constructor(context: Context) : super(context, null)

    data class CardData(
        val heading: String,
        val sections: List<Section>
    )

    data class Section(
        val items: List<CardDetail>
    )

    private val binding by viewBinding(ViewConfirmationCardBinding::class)

    init {
        // The elevation comes from a dimension resource in pixels rather than a fixed number, so
        // it scales with screen density.
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
    }

    fun setEditButtonVisible(visible: Boolean) {
        binding.editButton.isVisible = visible
    }

    fun set(cardData: CardData) {
        binding.cardTitle.text = cardData.heading
        // Without this clear, each call would stack new rows under the rows already shown.
        binding.contentContainer.removeAllViews()

        if (cardData.sections.isNotEmpty()) {
            // A divider goes before every section except the first, so three sections give two
            // dividers. An empty list adds nothing.
            cardData.sections.forEachIndexed { index, section ->
                if (index != 0) {
                    // Horizontal Divider
                    binding.contentContainer.addView(
                        View(context).apply {
                            background = ContextCompat.getDrawable(context, R.color.grey_light)
                        },
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dividerHeight_large)
                    )
                }

                // Each CardDetail becomes one text view with the same fixed colours, sizes and
                // font, so every row looks the same whatever section it is in.
                section.items.forEach { detail ->
                    binding.contentContainer.addView(
                        ValueDescriptionTextView(context).apply {
                            value = detail.value
                            description = detail.description
                            descriptionTextColor = ContextCompat.getColor(context, R.color.onyx80)
                            descriptionTextSize = resources.getDimension(R.dimen.text_medium)
                            valueTextColor = ContextCompat.getColor(context, R.color.onyx)
                            valueTextSize = resources.getDimension(R.dimen.text_large)
                            valueTextTypeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                        }
                    )
                }
            }
        }

        // Spacing is applied after all children, dividers included, have been added, and it still
        // runs when there are no sections.
        binding.contentContainer.spaceChildren(context, R.dimen.margin_medium)
    }

    fun setOnEditButtonClicked(listener: OnClickListener) {
        binding.editButton.setOnClickListener(listener)
    }
}
