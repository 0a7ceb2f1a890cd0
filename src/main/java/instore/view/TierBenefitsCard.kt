/*
 * Card listing a tier's benefits as icon rows, with its title colored by tier level. showBenefits
 * rebuilds the rows and gives only the last one extra bottom padding; trimBenefitsContainer drops
 * the last row and moves that padding to the new last one.
 */
package instore.view

import android.content.Context
import androidx.core.view.children
import com.ralrerix.commonui.delegates.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.view.icon.RowIconView
import com.ralrerix.commonui.view.icon.RowIconView.Companion.updateItem
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewDetailBenefitBinding
import com.ralrerix.myoldmutual.rewards.model.landing.Benefit

class TierBenefitsCard(context: Context) : MaterialCardView(context) {

    private val binding by viewBinding(ViewDetailBenefitBinding::class)

    init {
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
    }

    fun trimBenefitsContainer() {
        // last() throws on an empty container, and the second last() needs a row left, so at least
        // two rows must exist.
        val lastBenefit = binding.benefitsContainer.children.last()
        binding.benefitsContainer.removeView(lastBenefit)

        // the new last benefit gets the bottom padding of the removed one
        val newLastBenefit = binding.benefitsContainer.children.last()
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.margin_large)
        with(newLastBenefit) {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    fun showBenefits(level: Int, benefits: List<Benefit>) {
        // An empty list returns before clearing, so the rows and title already shown stay.
        if (benefits.isEmpty()) return

        binding.benefitsContainer.removeAllViews()

        val colorsForTier = resources.getIntArray(R.array.tier_colors)
        // Levels start at 1 and are clamped into the color array: with four colors, levels 1 and 0
        // both pick index 0 and level 7 picks index 3. An empty array gives coerceIn an empty
        // range and throws.
        val indexForTier = (level - 1).coerceIn(0, colorsForTier.size - 1)
        val headerColor = colorsForTier[indexForTier]

        binding.cardTitle.text = context.getString(R.string.rewards_tierTitle, level)
        binding.cardTitle.setTextColor(headerColor)

        val topPadding = resources.getDimensionPixelSize(R.dimen.margin_large)

        benefits.forEachIndexed { index, benefit ->
            val benefitView = RowIconView(context)
            with(benefitView) {
                // This call sets the top padding; the second call keeps it by reading paddingTop
                // back.
                setPadding(
                    paddingLeft,
                    topPadding,
                    paddingRight,
                    paddingBottom
                )

                // only the last benefit gets extra bottom padding
                val addedBottomPadding = (index == benefits.lastIndex)
                val bottomPadding = if (addedBottomPadding) {
                    topPadding
                } else {
                    paddingBottom
                }

                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomPadding
                )

                updateItem(
                    iconUrl = benefit.imageUrl,
                    description = benefit.description,
                    iconColor = headerColor
                )
            }

            binding.benefitsContainer.addView(benefitView)
        }
    }

    fun setButtonAction(onClick: () -> Unit) {
        binding.viewMoreButton.setOnClickListener {
            onClick()
        }
    }
}
