/*
 * A card that lists reward tier benefits as icon rows and acts as a LandingContentState, to which
 * the overrides supply content, shimmer and error views plus icon, header and error-title
 * resources. Assigning benefits rebuilds the rows in benefitsContainer from scratch. The
 * constructor starts the card empty and calls setLoadingState(true), and setButton reveals an
 * optional view-more action.
 */
package com.ralrerix.myoldmutual.rewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.view.icon.RowIconView
import com.ralrerix.commonui.view.icon.RowIconView.Companion.updateItem
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewTierBenefitsBinding
import com.ralrerix.myoldmutual.rewards.model.landing.Benefit
import instore.view.LandingContentState
import com.ralrerix.commonui.delegates.viewBinding

class TierBenefitsView : MaterialCardView, LandingContentState {
    private val binding by viewBinding(ViewTierBenefitsBinding::class)

    var benefits: List<Benefit>? = null
        set(value) {
            field = value
            // A null or empty list stores the field and clears earlier rows, then returns.
            binding.benefitsContainer.removeAllViews()
            if (value.isNullOrEmpty()) return
            with(binding.benefitsContainer) {
                // The colour and padding are resolved once per assignment, outside the loop, and
                // every row shares them.
                val tickIconColor =
                    ContextCompat.getColor(this@TierBenefitsView.context, R.color.green_fresh)
                val paddingVertical =
                    this@TierBenefitsView.resources.getDimensionPixelSize(R.dimen.margin_small)

                // Rows are appended in list order, so three benefits yield three RowIconViews,
                // each padded by margin_small above and below with its horizontal padding left
                // unchanged.
                value.forEach { benefit ->
                    RowIconView(
                        this@TierBenefitsView.context
                    ).apply {
                        updatePadding(top = paddingVertical, bottom = paddingVertical)
                        // Each benefit's imageUrl and name fill the row, and the shared green
                        // colour is passed as its icon colour.
                        updateItem(
                            iconUrl = benefit.imageUrl,
                            description = benefit.name,
                            iconColor = tickIconColor
                        )
                    }.let { addView(it) }
                }
            }
        }

    /**
     * These overrides read binding while the properties initialise, which happens before the
     * constructor body runs.
     */
    override val contentView: View = binding.cardContent
    override val shimmerView: View = binding.shimmers.root
    override val errorView: LandingErrorCard = binding.errorCard
    override val iconId: Int = R.drawable.ic_rewards_tier_benefits
    override val headerId: Int = R.string.rewards_title_tier_benefits
    override val errorTitleId: Int = R.string.sorry

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Elevation is set in code from a dimension resource rather than from XML attributes.
        cardElevation = resources.getDimension(R.dimen.cardView_elevation)
        // Assigning null stores the field and clears the rows.
        benefits = null
        // setLoadingState is inherited from LandingContentState and is called with true once the
        // rows are cleared.
        setLoadingState(true)
    }

    /**
     * Each call shows the view-more button and replaces any earlier click listener with one that
     * forwards to onClick.
     */
    fun setButton(onClick: () -> Unit) {
        binding.viewMoreButton.apply {
            isVisible = true
            setOnClickListener { onClick() }
        }
    }

    override fun setLoading(isLoading: Boolean) {
    }
}
